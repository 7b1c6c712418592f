/*
 * A Handler bound to a CommunityMenuDialog; it keeps the dialog reference, but it handles every
 * message only by passing it to the base Handler.
 */
package com.mb.mayboon.dialog;

import android.os.Handler;
import android.os.Message;

class CommunityHandler extends Handler {
    final CommunityMenuDialog dialog;

    CommunityHandler(CommunityMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}

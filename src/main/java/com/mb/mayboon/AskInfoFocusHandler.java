/*
 * On any message, moves focus to the owner's scroll view, both normally and in touch mode; the
 * message content is not read.
 */
package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

class AskInfoFocusHandler extends Handler
{
    final AskInfo owner;

    AskInfoFocusHandler(AskInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        owner.scrollView.requestFocus();
        owner.scrollView.requestFocusFromTouch();
    }
}

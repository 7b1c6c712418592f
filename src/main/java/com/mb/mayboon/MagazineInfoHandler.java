/*
 * On any message, moves focus to the read button, both normally and in touch mode; the message
 * itself is not read.
 */
package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

class MagazineInfoHandler extends Handler
{
    final MagazineInfo owner;

    MagazineInfoHandler(MagazineInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        owner.readButton.requestFocus();
        owner.readButton.requestFocusFromTouch();
    }
}

package com.mb.mayboon.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * Cancels the playbill dialog when its delayed hide message arrives.
 */
class PlaybillHandler extends Handler {
    final PlaybillDialog dialog;

    PlaybillHandler(PlaybillDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 1 matches hideMessage in PlaybillDialog; the two values must stay equal.
            case 1:
                dialog.cancel();
                break;
        }
    }
}

/*
 * Maps message codes to load view displays: -1 calls showAfresh, 0 starts loading, 1 shows over,
 * and any other code is shown as progress, so 45 shows progress 45.
 */
package com.mb.mayboon.control;

import android.os.Handler;
import android.os.Message;

class PlayerCommandHandler extends Handler {
    final BVideoPlayerControl control;

    PlayerCommandHandler(BVideoPlayerControl control) {
        this.control = control;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                this.control.loadCacheView.showAfresh();
                break;
            case 0:
                this.control.loadCacheView.startLoading();
                break;
            case 1:
                this.control.loadCacheView.showOver();
                break;
            // The values -1, 0 and 1 never reach showProgress because the cases above take them.
            default:
                this.control.loadCacheView.showProgress(msg.what);
                break;
        }
    }
}

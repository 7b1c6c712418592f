/*
 * On message 0, logs the loss of the connection, drops pending message 1 from the playback handler
 * and calls showAfresh on the load view; other codes are ignored.
 */
package com.mb.mayboon.control;

import android.os.Handler;
import android.os.Message;

import com.mb.mayboon.util.LogUtil;

class DisconnectHandler extends Handler {
    final BVideoPlayerControl control;

    DisconnectHandler(BVideoPlayerControl control) {
        this.control = control;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LogUtil.log("网络断开");
                this.control.playbackHandler.removeMessages(1);
                this.control.loadCacheView.showAfresh();
                break;
        }
    }
}

package com.mb.mayboon.control;

import com.mb.mayboon.util.LogUtil;
import com.mb.mayboon.util.NetworkUtil;

// Polls connectivity every second and reports a lost connection only once per outage.
class NetworkWatcher implements Runnable {
    final BVideoPlayerControl control;
    Boolean wasConnected;

    NetworkWatcher(BVideoPlayerControl control) {
        this.control = control;
        this.wasConnected = Boolean.TRUE;
    }

    @Override
    public void run() {
        while (true) {
            // The flag is cleared on the first failed poll and set again on any success, so
            // message 0 goes out once per outage, not once per second.
            if (!NetworkUtil.isNetworkAvailable(this.control.context)) {
                LogUtil.log("not net。。。");
                if (this.wasConnected.booleanValue()) {
                    this.wasConnected = Boolean.FALSE;
                    this.control.infoHandler.sendEmptyMessage(0);
                }
            } else {
                LogUtil.log("net。。。");
                this.wasConnected = Boolean.TRUE;
            }
            try {
                // The player interrupts this thread when its screen goes; the loop then ends.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}

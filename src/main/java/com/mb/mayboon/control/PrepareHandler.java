package com.mb.mayboon.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class PrepareHandler extends Handler {
    final BVideoPlayerControl control;

    public PrepareHandler(BVideoPlayerControl control, Looper looper) {
        super(looper);
        this.control = control;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Block until the player has returned to idle before loading a new source. The state
                // is checked under the lock it is set under, so no notify is missed.
                synchronized (this.control.stateLock) {
                    while (this.control.playerState != PlayerState.PLAYER_IDLE) {
                        try {
                            this.control.stateLock.wait();
                            Log.e("err", "wait player status to idle");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // playSource is used here, not the URL carried in the message.
                this.control.videoView.setVideoPath(this.control.playSource);
                if (this.control.startPosition > 0) {
                    this.control.videoView.seekTo(this.control.startPosition);
                    // startPosition is reset after use, so the resume position applies only to the next
                    // load.
                    this.control.startPosition = 0;
                }
                this.control.videoView.showCacheInfo(false);
                this.control.videoView.start();
                this.control.playerState = PlayerState.PLAYER_PREPARING;
                return;
            default:
                return;
        }
    }
}

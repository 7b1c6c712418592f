/*
 * Steps the owner's flipper through its children on message 0, sharing the owner's index field,
 * and then schedules the next tick.
 */
package com.mb.mayboon.control;

import android.os.Handler;
import android.os.Message;

// Rotates the displayed child every 10 seconds while auto play is on.
class AutoFlipHandler extends Handler {
    final Player_RecommendInfo owner;

    AutoFlipHandler(Player_RecommendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Clearing queued ticks first leaves only one pending, and the resend below happens even
        // while autoPlay is off.
        this.owner.handler.removeMessages(0);
        if (this.owner.autoPlay) {
            this.owner.index++;
            // With 3 children, index 2 becomes 3 here and wraps to 0.
            if (this.owner.index >= this.owner.flipper.getChildCount()) {
                this.owner.index = 0;
            }
            this.owner.flipper.setDisplayedChild(this.owner.index);
        }
        this.owner.handler.sendEmptyMessageDelayed(0, 10000);
    }
}

package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlayerControlsHandler extends Handler {

	final PlayerActivity this$0;
	
	PlayerControlsHandler(PlayerActivity playeractivity) {
		this.this$0 = playeractivity;
	}
	
	@Override
	public void handleMessage(Message message) {
		// What 1 shows the controls and schedules a hide after 10 seconds; what 2 hides them.
		switch (message.what) {
		case 1:
			if (this.this$0.controlLayout.getVisibility() == View.GONE) {
				// Content loses focusability while the controls are shown, so D-pad focus stays on
				// the controls.
				this.this$0.contentLayout.setFocusable(false);
				this.this$0.controlButton.requestFocus();
				this.this$0.controlButton.requestFocusFromTouch();
				this.this$0.controlLayout.startAnimation(this.this$0.enterAnim);
				this.this$0.controlLayout.setVisibility(View.VISIBLE);
				this.this$0.controlHandler.sendEmptyMessageDelayed(2, 10000L);
			}
			break;
		case 2:
			if (this.this$0.controlLayout.getVisibility() == View.VISIBLE) {
				// Drops any pending auto-hide, so a manual hide leaves no stale message behind.
				this.this$0.controlHandler.removeMessages(2);
				this.this$0.contentLayout.setFocusable(true);
				this.this$0.contentLayout.requestFocus();
				this.this$0.contentLayout.requestFocusFromTouch();
				this.this$0.controlLayout.startAnimation(this.this$0.exitAnim);
				this.this$0.controlLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

}

/*
 * Shows and hides the player's control overlay through two message codes. Code 1 shows the overlay
 * when it is gone, moves focus to the control button and schedules code 2 after 10000 ms. Code 2
 * hides the overlay when it is visible and gives focus back to the content layout.
 */
package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlayerControlsHandler extends Handler {

	final PlayerActivity owner;
	
	PlayerControlsHandler(PlayerActivity playeractivity) {
		this.owner = playeractivity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (this.owner.controlLayout.getVisibility() == View.GONE) {
				// The content layout is made unfocusable so focus stays inside the overlay while
				// the overlay is shown.
				this.owner.contentLayout.setFocusable(false);
				this.owner.controlButton.requestFocus();
				this.owner.controlButton.requestFocusFromTouch();
				this.owner.controlLayout.startAnimation(this.owner.enterAnim);
				this.owner.controlLayout.setVisibility(View.VISIBLE);
				this.owner.controlHandler.sendEmptyMessageDelayed(2, 10000L);
			}
			break;
		case 2:
			if (this.owner.controlLayout.getVisibility() == View.VISIBLE) {
				// Pending hide messages are removed so that a timer left from an earlier show
				// cannot hide a later show early.
				this.owner.controlHandler.removeMessages(2);
				this.owner.contentLayout.setFocusable(true);
				this.owner.contentLayout.requestFocus();
				this.owner.contentLayout.requestFocusFromTouch();
				this.owner.controlLayout.startAnimation(this.owner.exitAnim);
				this.owner.controlLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

}

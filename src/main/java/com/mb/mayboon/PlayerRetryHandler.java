package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

import com.mb.mayboon.util.DateUtil;

class PlayerRetryHandler extends Handler {

	final PlayerActivity this$0;
	
	PlayerRetryHandler(PlayerActivity playeractivity) {
		this.this$0 = playeractivity;
	}
	
	@Override
	public void handleMessage(Message message) {
		// Reports error code 0 for the current video, then moves to the next item or closes the
		// player.
		this.this$0.loadInBackground(
				DateUtil.toInteger(this.this$0.playInfo.get("VideoInfoId")), 
				0);
		// Only channel playback with a menu dialog can go on to the next item.
		if (this.this$0.channelId > 0 && this.this$0.menuDialog != null) {
			this.this$0.menuDialog.playNext();
		}else {
			this.this$0.finish();
		}
	}

}

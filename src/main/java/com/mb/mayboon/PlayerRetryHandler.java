package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

import com.mb.mayboon.util.DateUtil;

class PlayerRetryHandler extends Handler {

	final PlayerActivity owner;
	
	PlayerRetryHandler(PlayerActivity playeractivity) {
		this.owner = playeractivity;
	}
	
	@Override
	public void handleMessage(Message message) {
		// Saves position 0 for the current video, then moves to the next item or closes the
		// player.
		this.owner.savePlayPosition(
				DateUtil.toInteger(this.owner.playInfo.get("VideoInfoId")), 
				0);
		// Only channel playback with a menu dialog can go on to the next item.
		if (this.owner.channelId > 0 && this.owner.menuDialog != null) {
			this.owner.menuDialog.playNext();
		}else {
			this.owner.finish();
		}
	}

}

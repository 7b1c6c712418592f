package com.mb.mayboon;

import com.mb.mayboon.control.PlaybackEventListener;
import com.mb.mayboon.util.DateUtil;

// 播放控制监听
class PlayerControlListener implements PlaybackEventListener {

	final PlayerActivity this$0;
	
	PlayerControlListener(PlayerActivity playeractivity) {
		this.this$0 = playeractivity;
	}
	
	@Override
	public void onPlaybackEventCode(int errorCode) {
		// Passes the player's event code with the current video id to the background load.
		this.this$0.loadInBackground(
				DateUtil.toInteger(this.this$0.playInfo.get("VideoInfoId")), 
				errorCode);
	}

	@Override
	public void onPlaybackEvent() {
		// Message 0 on the main handler carries this event over to the activity.
		this.this$0.mainHandler.sendEmptyMessage(0);
	}

}

/*
 * Forwards playback events from the player. An event with a position saves that position under the
 * current playInfo's VideoInfoId. A plain event posts message 0 to the owner's mainHandler.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.PlaybackEventListener;
import com.mb.mayboon.util.DateUtil;

// 播放控制监听
class PlayerControlListener implements PlaybackEventListener {

	final PlayerActivity owner;
	
	PlayerControlListener(PlayerActivity playeractivity) {
		this.owner = playeractivity;
	}
	
	@Override
	public void onPlaybackEventCode(int position) {
		// Saves the player's current position for the current video.
		this.owner.savePlayPosition(
				DateUtil.toInteger(this.owner.playInfo.get("VideoInfoId")), 
				position);
	}

	@Override
	public void onPlaybackEvent() {
		this.owner.mainHandler.sendEmptyMessage(0);
	}

}

package com.mb.mayboon;

import com.mb.mayboon.db.VideoCache;
import com.mb.mayboon.util.LogUtil;

// 保存播放位置的任务
class PlayerSavePositionTask implements Runnable {

	final PlayerActivity owner;
	private final int videoId;
	private final int playPosition;
	
	/**
	 * The video id and position are captured at construction so later playback changes don't alter
	 * what is saved.
	 */
	PlayerSavePositionTask(PlayerActivity playeractivity, int videoId, int playPosition) {
		this.owner = playeractivity;
		this.videoId = videoId;
		this.playPosition = playPosition;
	}	
	
	@Override
	public void run() {
		LogUtil.log("记录播放位置");
		new VideoCache(this.owner).recordPlayPosition(this.videoId, this.playPosition);
	}

}

package com.mb.mayboon;

import com.mb.mayboon.db.VideoCache;
import com.mb.mayboon.util.LogUtil;

// 保存播放位置的任务
class PlayerSavePositionTask implements Runnable {

	final PlayerActivity owner;
	private final int playPosition;
	private final int playIndex;
	
	/**
	 * The position and index are captured at construction so later playback changes don't alter
	 * what is saved.
	 */
	PlayerSavePositionTask(PlayerActivity playeractivity, int playPosition, int playIndex) {
		this.owner = playeractivity;
		this.playPosition = playPosition;
		this.playIndex = playIndex;
	}	
	
	@Override
	public void run() {
		LogUtil.log("记录播放位置");
		new VideoCache(this.owner).recordPlayPosition(this.playPosition, this.playIndex);
	}

}

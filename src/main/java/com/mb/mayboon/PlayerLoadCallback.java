/*
 * Loads playback info for one video id. execute stores the VideoApi result in the owner's
 * playInfo, and onSuccess applies it only when it is not null. onComplete does nothing.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.VideoApi;
import com.mb.mayboon.task.TaskListener;

class PlayerLoadCallback implements TaskListener {

	final PlayerActivity owner;
	/**
	 * Fixed at construction, so each load needs its own callback.
	 */
	private final int videoId;
	
	PlayerLoadCallback(PlayerActivity playeractivity, int videoId) {
		this.owner = playeractivity;
		this.videoId = videoId;
	}
	
	@Override
	public void onSuccess() {
		if (this.owner.playInfo != null) {
			this.owner.applyPlayInfo(this.owner.playInfo);
		}
	}

	@Override
	public void execute() {
		this.owner.playInfo = VideoApi.fetchSpecialVideoInfo(this.videoId);
	}

	@Override
	public void onComplete() {
		
	}

}

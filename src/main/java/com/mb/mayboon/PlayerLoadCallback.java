package com.mb.mayboon;

import com.mb.mayboon.api.VideoApi;
import com.mb.mayboon.task.TaskListener;

class PlayerLoadCallback implements TaskListener {

	final PlayerActivity this$0;
	private final int videoId;
	
	PlayerLoadCallback(PlayerActivity playeractivity, int videoId) {
		this.this$0 = playeractivity;
		this.videoId = videoId;
	}
	
	@Override
	public void onSuccess() {
		// playInfo stays null when the fetch failed, and the current view is then kept.
		if (this.this$0.playInfo != null) {
			this.this$0.applyPlayInfo(this.this$0.playInfo);
		}
	}

	@Override
	public void execute() {
		// Runs off the UI thread; the result is applied only in onSuccess.
		this.this$0.playInfo = VideoApi.fetchSpecialVideoInfo(this.videoId);
	}

	@Override
	public void onComplete() {
		
	}

}

package com.mb.mayboon;

import android.view.View;

// 点击播放按钮
class PlayerPlayClickListener implements View.OnClickListener {

	final PlayerActivity owner;
	
	PlayerPlayClickListener(PlayerActivity playeractivity) {
		this.owner = playeractivity;
	}
	
	@Override
	public void onClick(View view) {
		// Opens the control overlay while a video plays (its centre key pauses and plays), or retries
		// from the retry tip.
		this.owner.player.showControls();
	}

}

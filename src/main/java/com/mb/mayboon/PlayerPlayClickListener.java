package com.mb.mayboon;

import android.view.View;

// 点击播放按钮
class PlayerPlayClickListener implements View.OnClickListener {

	final PlayerActivity this$0;
	
	PlayerPlayClickListener(PlayerActivity playeractivity) {
		this.this$0 = playeractivity;
	}
	
	@Override
	public void onClick(View view) {
		// Opens the control overlay while a video plays (its centre key pauses and plays), or retries
		// from the retry tip.
		this.this$0.player.showControls();
	}

}

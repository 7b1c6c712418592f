package com.mb.mayboon;

import com.mb.mayboon.dialog.ItemCallback;

import java.util.Map;

class PlayerDataListener implements ItemCallback {

	final PlayerActivity this$0;
	
	PlayerDataListener(PlayerActivity playeractivity) {
		this.this$0 = playeractivity;
	}
	
	@Override
	public void onItemChosen(Map<String, String> data) {
		// playInfo is stored first so later reloads use the chosen item.
		this.this$0.playInfo = data;
		this.this$0.applyPlayInfo(data);
	}

}

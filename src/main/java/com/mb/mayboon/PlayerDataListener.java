/*
 * Makes the chosen item map the owner's playInfo and applies it at once. Later position saves then
 * use that item's VideoInfoId.
 */
package com.mb.mayboon;

import com.mb.mayboon.dialog.ItemCallback;

import java.util.Map;

class PlayerDataListener implements ItemCallback {

	final PlayerActivity owner;
	
	PlayerDataListener(PlayerActivity playeractivity) {
		this.owner = playeractivity;
	}
	
	@Override
	public void onItemChosen(Map<String, String> data) {
		this.owner.playInfo = data;
		this.owner.applyPlayInfo(data);
	}

}

/*
 * Opens the player screen for the tapped channel gallery item, passing its ChannelId and VideoId
 * as integer extras.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.util.DateUtil;


/**
 * 频道信息点击
 *
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	final Index owner;
	
	ChannelItemClickListener(Index owner){
		this.owner = owner;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner, PlayerActivity.class);
		// The tapped position is used as an index into owner.channelItems, so that list has to
		// follow the gallery's item order.
		intent.putExtra("ChannelId", DateUtil.toInteger(owner.channelItems.get(position).get("ChannelId")));
		intent.putExtra("VideoId", DateUtil.toInteger(owner.channelItems.get(position).get("VideoId")));
		owner.startActivity(intent);			
	}

}

/*
 * Opens the community screen for the tapped community item, passing its CommunityId as an integer
 * and its name as a string.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.util.DateUtil;


/**
 * 社区专区条目单击
 *
 */
class CommunityItemClickListener implements AdapterView.OnItemClickListener{
	final Index owner;
	
	CommunityItemClickListener(Index owner){
		this.owner = owner;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent communityIntent = new Intent(owner, CommunityIndex.class);
		communityIntent.putExtra("CommunityId", DateUtil.toInteger(owner.communityItems.get(position).get("CommunityId")));
		// Appending an empty string turns the name into a String, and turns a missing name into
		// the text null.
		communityIntent.putExtra("CommunityName", owner.communityItems.get(position).get("CommunityName")+"");
		owner.startActivity(communityIntent);
	}

}

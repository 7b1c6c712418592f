/*
 * When a community item is selected, shows its name in the community title, hides the community
 * shadow and posts message 2 to owner.handler after 150 ms.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.AdapterView;


/**
 * 社区专区选择内容
 *
 */
class CommunitySelectedListener implements AdapterView.OnItemSelectedListener {
	final Index owner;
	
	CommunitySelectedListener(Index owner){
		this.owner = owner;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.communityTitleView.setText(owner.communityItems.get(position).get("CommunityName")+"");
		owner.communityShadowLayout.setVisibility(View.GONE);
		owner.handler.sendEmptyMessageDelayed(2, 150);			
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}

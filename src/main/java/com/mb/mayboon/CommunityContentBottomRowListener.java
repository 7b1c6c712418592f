/*
 * Reaching the bottom row of the community grid calls the owner's loadMoreOrRefresh. The view,
 * position and id are ignored.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class CommunityContentBottomRowListener implements OnBottomRowRefreshListener {

	final CommunityContentList owner;
		
	CommunityContentBottomRowListener(CommunityContentList owner) {
		this.owner = owner;
	}
	
	@Override
	public void onBottomRowRefresh(View view, int position, long id) {
		this.owner.loadMoreOrRefresh();
	}

}

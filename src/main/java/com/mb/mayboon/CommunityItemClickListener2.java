package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class CommunityItemClickListener2 implements OnBottomRowRefreshListener {

	final CommunityContentList this$0;
		
	CommunityItemClickListener2(CommunityContentList communitycontentlist) {
		this.this$0 = communitycontentlist;
	}
	
	@Override
	public void onBottomRowRefresh(View view, int position, long id) {
		this.this$0.loadMoreOrRefresh();
	}

}

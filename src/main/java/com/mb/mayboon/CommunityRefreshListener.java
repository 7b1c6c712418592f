package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommunityRefreshListener 
implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final CommunityContentList this$0;
	
	CommunityRefreshListener(CommunityContentList communitycontentlist) {
		this.this$0 = communitycontentlist;
	}
	
	/**
	 * Both pull directions call loadMoreOrRefresh, which picks refresh or next page itself.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		this.this$0.loadMoreOrRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		this.this$0.loadMoreOrRefresh();
	}

}

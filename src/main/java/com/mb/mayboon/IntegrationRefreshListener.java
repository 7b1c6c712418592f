package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IntegrationRefreshListener 
implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final UserIntegration this$0;
	
	IntegrationRefreshListener(UserIntegration userintegration) {
		this.this$0 = userintegration;
	}
	
	/**
	 * Both pull directions load the next page.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		this.this$0.loadNextPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		this.this$0.loadNextPage();
	}

}

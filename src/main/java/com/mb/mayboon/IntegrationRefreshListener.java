/*
 * Links the pull-to-refresh points grid on UserIntegration to the owner's loadNextPage. Pulling is
 * thus another way to page in point records, besides reaching the bottom row.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IntegrationRefreshListener 
implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final UserIntegration owner;
	
	IntegrationRefreshListener(UserIntegration userintegration) {
		this.owner = userintegration;
	}
	
	/**
	 * Both pull directions load the next page.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		this.owner.loadNextPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		this.owner.loadNextPage();
	}

}

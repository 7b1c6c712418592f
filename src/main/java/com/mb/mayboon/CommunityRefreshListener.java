/*
 * Both pull directions on the community grid call the same loadMoreOrRefresh. The owner therefore
 * decides whether a pull reloads the list or appends to it.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommunityRefreshListener 
implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final CommunityContentList owner;
	
	CommunityRefreshListener(CommunityContentList owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		this.owner.loadMoreOrRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		this.owner.loadMoreOrRefresh();
	}

}

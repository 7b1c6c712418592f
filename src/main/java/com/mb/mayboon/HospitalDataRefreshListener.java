/*
 * Pull gestures only continue the current hospital search; a new search with new conditions comes
 * from the search button, which resets the page and clears the list.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * 上拉、下拉均加载下一页医院
 *
 */
class HospitalDataRefreshListener implements OnRefreshListener2<GridView> {
	final HospitalData owner;
	
	HospitalDataRefreshListener(HospitalData owner){
		this.owner = owner;
	}

	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		owner.loadNextPage();
	}

	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		owner.loadNextPage();
	}

}

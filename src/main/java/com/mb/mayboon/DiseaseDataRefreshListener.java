/*
 * Maps both pull directions of the pull-to-refresh grid to the owner's loadMoreOrRefresh, so
 * pulling down and pulling up have the same effect.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DiseaseDataRefreshListener implements OnRefreshListener2<GridView>{
final DiseaseData owner;
	DiseaseDataRefreshListener(DiseaseData owner)
	{
		this.owner=owner;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		owner.loadMoreOrRefresh();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		owner.loadMoreOrRefresh();
	}
}

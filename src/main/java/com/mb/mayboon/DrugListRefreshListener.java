/*
 * Both pull gestures on the drug grid call DrugList.loadMore, so neither direction clears the list
 * or restarts the search.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DrugListRefreshListener implements OnRefreshListener2<GridView> {
	final DrugList drugList;

	DrugListRefreshListener(DrugList drugList) {
		this.drugList = drugList;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Pulling down asks for more, just as pulling up does.
		drugList.loadMore();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		drugList.loadMore();
	}
}

/*
 * When the selection reaches the grid's bottom row, this asks DrugList for more drugs; the row's
 * position and id are ignored.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class DrugListItemTapListener implements OnBottomRowRefreshListener {
	final DrugList drugList;

	DrugListItemTapListener(DrugList drugList) {
		this.drugList = drugList;
	}

	@Override
	public void onBottomRowRefresh(View v, int position, long id) {
		drugList.loadMore();
	}
}

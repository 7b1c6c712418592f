/*
 * Asks the owner to load more or refresh when its grid reports the bottom row; the view, position
 * and id are not used.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class DiseaseDataItemClickListener implements OnBottomRowRefreshListener{
final DiseaseData owner;
	DiseaseDataItemClickListener(DiseaseData owner)
	{
		this.owner=owner;
	}
	@Override
	public void onBottomRowRefresh(View view, int position, long id) {
		owner.loadMoreOrRefresh();
	}
}

/*
 * Reaching the bottom row of the points grid loads the next page of records. The view, position
 * and id are ignored.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class IntegrationItemClickListener implements OnBottomRowRefreshListener {

	final UserIntegration owner;
	
	IntegrationItemClickListener(UserIntegration userintegration) {
		this.owner = userintegration;
	}
	
	@Override
	public void onBottomRowRefresh(View view, int position, long id) {
		this.owner.loadNextPage();
	}

}

package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class IntegrationItemClickListener implements OnBottomRowRefreshListener {

	final UserIntegration this$0;
	
	IntegrationItemClickListener(UserIntegration userintegration) {
		this.this$0 = userintegration;
	}
	
	@Override
	public void onBottomRowRefresh(View view, int position, long id) {
		this.this$0.loadNextPage();
	}

}

/*
 * Counterpart of HospitalDataRefreshListener for the bottom row: it calls the same loadNextPage,
 * so both ways continue the last search.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

/**
 * 光标到达最后一行时加载下一页医院
 *
 */
class HospitalDataTapListener implements OnBottomRowRefreshListener {
	final HospitalData owner;
	
	HospitalDataTapListener(HospitalData owner){
		this.owner = owner;
	}

	public void onBottomRowRefresh(View v, int position, long id) {
		owner.loadNextPage();
	}

}

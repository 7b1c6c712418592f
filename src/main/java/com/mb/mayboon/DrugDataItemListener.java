/*
 * Asks DrugData for its next page each time the grid reports that its bottom row was reached.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class DrugDataItemListener implements OnBottomRowRefreshListener {
    final DrugData drugData;

    DrugDataItemListener(DrugData drugData) {
        this.drugData = drugData;
    }

    @Override
    public void onBottomRowRefresh(View v, int position, long id) {
        drugData.loadMore();
    }

}

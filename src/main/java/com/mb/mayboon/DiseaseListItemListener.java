/*
 * Asks DiseaseList for its next page each time the grid reports that its bottom row was reached;
 * the view, position and id are not used.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class DiseaseListItemListener implements OnBottomRowRefreshListener {
    final DiseaseList diseaseList;

    DiseaseListItemListener(DiseaseList diseaseList) {
        this.diseaseList = diseaseList;
    }

    @Override
    public void onBottomRowRefresh(View v, int position, long id) {
        diseaseList.loadMore();
    }

}

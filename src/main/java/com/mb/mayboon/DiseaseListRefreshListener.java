/*
 * Sends both pull gestures on the disease grid to DiseaseList.loadMore. Pulling down therefore has
 * the same effect as pulling up, and nothing here resets paging.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DiseaseListRefreshListener implements OnRefreshListener2<GridView> {
    final DiseaseList diseaseList;

    DiseaseListRefreshListener(DiseaseList diseaseList) {
        this.diseaseList = diseaseList;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        diseaseList.loadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        diseaseList.loadMore();
    }

}

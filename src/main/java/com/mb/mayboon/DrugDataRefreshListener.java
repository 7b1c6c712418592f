/*
 * Sends both pull gestures on the drug grid to DrugData.loadMore, so pulling down does the same as
 * pulling up.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DrugDataRefreshListener implements OnRefreshListener2<GridView> {
    final DrugData drugData;

    DrugDataRefreshListener(DrugData drugData) {
        this.drugData = drugData;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        drugData.loadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        drugData.loadMore();
    }

}

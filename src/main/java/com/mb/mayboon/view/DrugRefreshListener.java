/*
 * Sends both pull-down and pull-up gestures from the pull-to-refresh grid to
 * Collection_Drug.refreshOrLoadMore, so one call serves either direction and the refresh view
 * argument is unused.
 */
package com.mb.mayboon.view;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DrugRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<GridView> {
    final Collection_Drug drugView;

    DrugRefreshListener(Collection_Drug drugView) {
        this.drugView = drugView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        drugView.refreshOrLoadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        drugView.refreshOrLoadMore();
    }
}

/*
 * Routes pull-down and pull-up from the pull-to-refresh grid to the same
 * Collection_Hospital.refreshOrLoadMore call; neither handler reads the refresh view it is given.
 */
package com.mb.mayboon.view;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HospitalRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final Collection_Hospital hospitalView;

    HospitalRefreshListener(Collection_Hospital hospitalView) {
        this.hospitalView = hospitalView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        hospitalView.refreshOrLoadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        hospitalView.refreshOrLoadMore();
    }
}

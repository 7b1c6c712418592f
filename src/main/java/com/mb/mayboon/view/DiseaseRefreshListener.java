/*
 * Sends both pull gestures of the pull-to-refresh grid, down and up, to the same
 * Collection_Disease.refreshOrLoadMore call, so this listener passes nothing about the pull's
 * direction and ignores the refresh view argument.
 */
package com.mb.mayboon.view;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiseaseRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<GridView> {
    final Collection_Disease diseaseView;

    DiseaseRefreshListener(Collection_Disease diseaseView) {
        this.diseaseView = diseaseView;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<GridView> refreshView) {
        diseaseView.refreshOrLoadMore();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<GridView> refreshView) {
        diseaseView.refreshOrLoadMore();
    }
}

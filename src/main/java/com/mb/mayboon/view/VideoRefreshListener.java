/*
 * Handles both pull directions of the pull-to-refresh grid with the same
 * Collection_Video.refreshOrLoadMore call, so the direction is not passed on and the refresh view
 * is unused.
 */
package com.mb.mayboon.view;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final Collection_Video videoView;

    VideoRefreshListener(Collection_Video videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<GridView> refreshView) {
        videoView.refreshOrLoadMore();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<GridView> refreshView) {
        videoView.refreshOrLoadMore();
    }
}

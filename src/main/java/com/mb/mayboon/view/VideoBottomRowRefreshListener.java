/*
 * Forwards bottom-row selections from the grid to Collection_Video.refreshOrLoadMore and uses none
 * of the view, position or id arguments.
 */
package com.mb.mayboon.view;

import android.view.View;

class VideoBottomRowRefreshListener implements
        OnBottomRowRefreshListener {
    final Collection_Video videoView;

    VideoBottomRowRefreshListener(Collection_Video videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBottomRowRefresh(View view, int position,
            long id) {
        videoView.refreshOrLoadMore();
    }
}

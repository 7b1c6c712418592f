/*
 * Fills the video collection's items list with UserApi.getFavors results for its value and pager,
 * then updates that view's grid, note and adapter. onSuccess picks the total-count note or the
 * NONE state; onComplete shows ERROR when nothing has loaded, otherwise steps the pager back one
 * page.
 */
package com.mb.mayboon.view;

import android.view.View;

import com.mb.mayboon.R;
import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.task.TaskListener;

class VideoDataCallback implements TaskListener {
    final Collection_Video videoView;

    VideoDataCallback(Collection_Video videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSuccess() {

        if (videoView.items.size() > 0) {
            videoView.noteView.setVisibility(View.VISIBLE);
            // The note string is total_all, then the pager's total count, then total_count,
            // concatenated directly.
            videoView.noteView.setText(videoView.getContext().getString(R.string.total_all) + videoView.pager.getTotalCount() + videoView.getContext().getString(R.string.total_count));
        } else {
            videoView.gridView.setEmptyViewState(EmptyViewState.NONE);
        }
        videoView.gridView.finishRefresh();
        videoView.adapter.notifyDataSetChanged();
    }

    @Override
    public void execute() {
        videoView.items.addAll(UserApi.getFavors(videoView.value, videoView.pager));
    }

    @Override
    public void onComplete() {
        if (videoView.items.size() <= 0) {
            videoView.gridView.setEmptyViewState(EmptyViewState.ERROR);
        } else {
            videoView.pager.previousPage();
            videoView.gridView.finishRefresh();
        }

    }
}

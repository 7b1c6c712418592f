package com.mb.mayboon.view;

import android.widget.AbsListView;

/**
 * Keeps lastItemPosition at the position of the grid's last item, so that selecting an item in the
 * same row counts as reaching the bottom row.
 */
class RefreshGridViewScrollListener implements AbsListView.OnScrollListener {
    final RefreshGridView refreshGridView;

    RefreshGridViewScrollListener(RefreshGridView refreshGridView) {
        this.refreshGridView = refreshGridView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Called after each layout as well as on scrolling, so rows appended by a page load are
        // counted.
        refreshGridView.lastItemPosition = totalItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An empty grid gives -1, which no selected position can equal. This runs on each state
        // change, so the value is current before the user's next selection.
        refreshGridView.lastItemPosition = view.getCount() - 1;
    }
}

/*
 * Forwards each bottom-row selection from the grid to Collection_Drug.refreshOrLoadMore, ignoring
 * the view, position and id passed in.
 */
package com.mb.mayboon.view;

import android.view.View;

class DrugBottomRowRefreshListener implements OnBottomRowRefreshListener {
    final Collection_Drug drugView;

    DrugBottomRowRefreshListener(Collection_Drug drugView) {
        this.drugView = drugView;
    }

    @Override
    public void onBottomRowRefresh(View view, int position, long id) {
        drugView.refreshOrLoadMore();
    }
}

/*
 * Forwards each bottom-row selection reported by the grid to Collection_Disease.refreshOrLoadMore,
 * ignoring the view, position and id it receives.
 */
package com.mb.mayboon.view;

import android.view.View;

class DiseaseBottomRowRefreshListener implements
        OnBottomRowRefreshListener {
    final Collection_Disease diseaseView;

    DiseaseBottomRowRefreshListener(Collection_Disease diseaseView) {
        this.diseaseView = diseaseView;
    }

    @Override
    public void onBottomRowRefresh(View view, int position,
            long id) {
        diseaseView.refreshOrLoadMore();
    }
}

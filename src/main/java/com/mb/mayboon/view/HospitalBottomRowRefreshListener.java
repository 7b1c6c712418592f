/*
 * Forwards every bottom-row selection the grid reports to Collection_Hospital.refreshOrLoadMore;
 * the view, position and id arguments are not used.
 */
package com.mb.mayboon.view;

import android.view.View;

class HospitalBottomRowRefreshListener implements OnBottomRowRefreshListener {
    final Collection_Hospital hospitalView;

    HospitalBottomRowRefreshListener(Collection_Hospital hospitalView) {
        this.hospitalView = hospitalView;
    }

    @Override
    public void onBottomRowRefresh(View view, int position, long id) {
        hospitalView.refreshOrLoadMore();
    }
}

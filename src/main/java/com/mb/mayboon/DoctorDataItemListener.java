/*
 * Asks DoctorData for its next page each time the grid reports that its bottom row was reached.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class DoctorDataItemListener implements OnBottomRowRefreshListener {
    final DoctorData doctorData;

    DoctorDataItemListener(DoctorData doctorData) {
        this.doctorData = doctorData;
    }

    @Override
    public void onBottomRowRefresh(View v, int position, long id) {
        doctorData.loadMore();
    }

}

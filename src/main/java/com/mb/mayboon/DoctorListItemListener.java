/*
 * Asks DoctorList for its next page each time the grid reports that its bottom row was reached.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class DoctorListItemListener implements OnBottomRowRefreshListener {
    final DoctorList doctorList;

    DoctorListItemListener(DoctorList doctorList) {
        this.doctorList = doctorList;
    }

    @Override
    public void onBottomRowRefresh(View v, int position, long id) {
        doctorList.loadMore();
    }

}

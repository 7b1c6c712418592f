/*
 * Sends both pull gestures on the doctor grid to DoctorData.loadMore, so pulling down does the
 * same as pulling up.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DoctorDataRefreshListener implements OnRefreshListener2<GridView> {
    final DoctorData doctorData;

    DoctorDataRefreshListener(DoctorData doctorData) {
        this.doctorData = doctorData;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        doctorData.loadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        doctorData.loadMore();
    }

}

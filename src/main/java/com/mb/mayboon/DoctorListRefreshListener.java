/*
 * Sends both pull gestures on the doctor list grid to DoctorList.loadMore, so pulling down does
 * the same as pulling up.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DoctorListRefreshListener implements OnRefreshListener2<GridView> {
    final DoctorList doctorList;

    DoctorListRefreshListener(DoctorList doctorList) {
        this.doctorList = doctorList;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        doctorList.loadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        doctorList.loadMore();
    }

}

/*
 * Background page loader for DoctorList. execute appends the next page of doctors matching the
 * list's keyword, and onSuccess sets the empty state, finishes the refresh and notifies the
 * adapter. A failure goes to onComplete instead.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.HospitalApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

import java.util.List;
import java.util.Map;

class DoctorListCallback implements TaskListener {
    final DoctorList doctorList;

    DoctorListCallback(DoctorList doctorList) {
        this.doctorList = doctorList;
    }

    @Override
    public void onSuccess() {
        if (doctorList.dataList.size() <= 0) {
            doctorList.gridView.setEmptyViewState(EmptyViewState.NONE);
        }

        // onRefreshComplete is called here only when the grid is not in touch mode; the adapter is
        // notified in both cases.
        if (!doctorList.gridView.isInTouchMode()) {
            doctorList.gridView.onRefreshComplete();
        }
        doctorList.adapter.notifyDataSetChanged();

    }

    @Override
    public void execute() {

          // The rows are appended on the worker thread inside execute, before onSuccess notifies
          // the adapter. UserInfo.defaultAmount and defaultRate are passed along with the keyword
          // and paging.
          List<Map<String, String>> doctors = HospitalApi.getDoctors(
                    doctorList.keyWord, UserInfo.defaultAmount, UserInfo.defaultRate,
                    doctorList.paging);
          
            doctorList.dataList.addAll(doctors);
        

    }

    @Override
    public void onComplete() {
        // An empty list shows the error state; otherwise the page is rolled back so loadMore asks
        // for it again.
        if (doctorList.dataList.size() <= 0) {
            doctorList.gridView.setEmptyViewState(EmptyViewState.ERROR);
        } else {
            doctorList.paging.previousPage();
            doctorList.gridView.onRefreshComplete();
        }

    }

}

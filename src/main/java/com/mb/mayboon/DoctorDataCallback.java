package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.api.HospitalApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

import java.util.List;
import java.util.Map;

/**
 * Background task for one page of doctors: execute appends, onSuccess shows the condition,
 * onComplete (a failure) rolls the page back.
 */
class DoctorDataCallback implements TaskListener {
    final DoctorData doctorData;

    DoctorDataCallback(DoctorData doctorData) {
        this.doctorData = doctorData;
    }

    @Override
    public void onSuccess() {
        // The condition label is shown only when a search condition text exists.
        if (doctorData.conditionText.length() > 0) {
            doctorData.conditionView.setVisibility(View.VISIBLE);
            doctorData.conditionView.setText(doctorData.conditionText);
            if (doctorData.dataList.size() <= 0) {
                doctorData.gridView.setEmptyViewState(EmptyViewState.NONE);
            }
        } else {
            if (doctorData.dataList.size() <= 0) {
                doctorData.gridView.setEmptyViewState(EmptyViewState.NONE);
            }
        }
        doctorData.gridView.onRefreshComplete();
        doctorData.adapter.notifyDataSetChanged();

    }

    @Override
    public void execute() {
        // Uses the shared default amount and rate from UserInfo with the current page.
        List<Map<String, String>> searchDoctors = HospitalApi.getDoctors(
                doctorData.keyWordText, UserInfo.defaultAmount, UserInfo.defaultRate,
                doctorData.paging);
        doctorData.dataList.addAll(searchDoctors);

    }

    @Override
    public void onComplete() {
        // An empty list shows the error state; otherwise the page is rolled back so it is fetched
        // again.
        if (doctorData.dataList.size() <= 0) {
            doctorData.gridView.setEmptyViewState(EmptyViewState.ERROR);
        } else {
            doctorData.paging.previousPage();
            doctorData.gridView.onRefreshComplete();
        }

    }

}

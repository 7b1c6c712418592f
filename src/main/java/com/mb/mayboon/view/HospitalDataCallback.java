/*
 * Appends hospital favorites from UserApi.getFavors, fetched with the Collection_Hospital view's
 * value and pager, to that view's items list, then reflects the result on its grid. onSuccess
 * shows either the NONE placeholder or the total-count note before ending the refresh; onComplete
 * shows ERROR for an empty list, otherwise steps the pager back one page.
 */
package com.mb.mayboon.view;

import android.view.View;

import com.mb.mayboon.R;
import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.task.TaskListener;

class HospitalDataCallback implements TaskListener {
    final Collection_Hospital hospitalView;

    HospitalDataCallback(Collection_Hospital hospitalView) {
        this.hospitalView = hospitalView;
    }

    @Override
    public void onSuccess() {

        if (hospitalView.items.size() <= 0) {
            hospitalView.gridView.setEmptyViewState(EmptyViewState.NONE);
        } else {
            hospitalView.noteView.setVisibility(View.VISIBLE);
            // Note text joins total_all, the pager's total count and total_count with no
            // separators.
            hospitalView.noteView.setText(hospitalView.getContext().getString(R.string.total_all) + hospitalView.pager.getTotalCount() + hospitalView.getContext().getString(R.string.total_count));
        }
        hospitalView.gridView.finishRefresh();
        hospitalView.adapter.notifyDataSetChanged();
    }

    @Override
    public void execute() {
        hospitalView.items.addAll(UserApi.getFavors(hospitalView.value, hospitalView.pager));
    }

    @Override
    public void onComplete() {

        if (hospitalView.items.size() <= 0) {
            hospitalView.gridView.setEmptyViewState(EmptyViewState.ERROR);
        } else {
            hospitalView.pager.previousPage();
            hospitalView.gridView.finishRefresh();
        }
    }
}

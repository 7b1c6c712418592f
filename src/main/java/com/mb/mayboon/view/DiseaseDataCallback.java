/*
 * Fetches favorites for the disease collection through UserApi.getFavors, using that view's value
 * and pager, and appends them to its shared items list. onSuccess and onComplete then update the
 * same view's grid, note and adapter, each choosing its branch by whether items is empty.
 */
package com.mb.mayboon.view;

import android.view.View;

import com.mb.mayboon.R;
import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.task.TaskListener;

class DiseaseDataCallback implements TaskListener {
    final Collection_Disease diseaseView;

    DiseaseDataCallback(Collection_Disease diseaseView) {
        this.diseaseView = diseaseView;
    }

    @Override
    public void onSuccess() {

        if (diseaseView.items.size() <= 0) {
            diseaseView.gridView.setEmptyViewState(EmptyViewState.NONE);
        } else {
            diseaseView.noteView.setVisibility(View.VISIBLE);
            // The note is the total_all string, the pager's total count and the total_count string
            // joined with no spaces.
            diseaseView.noteView.setText(diseaseView.getContext().getString(R.string.total_all) + diseaseView.pager.getTotalCount() + diseaseView.getContext().getString(R.string.total_count));

        }
        diseaseView.gridView.finishRefresh();
        diseaseView.adapter.notifyDataSetChanged();

    }

    @Override
    public void execute() {
        diseaseView.items.addAll(UserApi.getFavors(diseaseView.value, diseaseView.pager));
    }

    @Override
    public void onComplete() {

        if (diseaseView.items.size() <= 0) {
            diseaseView.gridView.setEmptyViewState(EmptyViewState.ERROR);
        } else {
            diseaseView.pager.previousPage();
            diseaseView.gridView.finishRefresh();
        }
    }
}

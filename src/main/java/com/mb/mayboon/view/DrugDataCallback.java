/*
 * Fetches drug favorites with UserApi.getFavors, using the Collection_Drug view's value and pager,
 * and appends them to its items list. onSuccess and onComplete both branch on whether items is
 * empty, which decides between an empty-view state and the filled list with its total-count note.
 */
package com.mb.mayboon.view;

import android.view.View;

import com.mb.mayboon.R;
import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.task.TaskListener;

class DrugDataCallback implements TaskListener {
    final Collection_Drug drugView;

    DrugDataCallback(Collection_Drug drugView) {
        this.drugView = drugView;
    }

    @Override
    public void onSuccess() {

        // With entries present the note shows the pager's total count; an empty list gets the NONE
        // state and its no-info text instead.
        if (drugView.items.size() > 0) {
            drugView.noteView.setVisibility(View.VISIBLE);
            drugView.noteView.setText(drugView.getContext().getString(R.string.total_all) + drugView.pager.getTotalCount() + drugView.getContext().getString(R.string.total_count));
        } else {
            drugView.gridView.setEmptyViewState(EmptyViewState.NONE);
        }
        drugView.gridView.finishRefresh();
        drugView.adapter.notifyDataSetChanged();
    }

    @Override
    public void execute() {
        drugView.items.addAll(UserApi.getFavors(drugView.value, drugView.pager));
    }

    @Override
    public void onComplete() {

        if (drugView.items.size() <= 0) {
            drugView.gridView.setEmptyViewState(EmptyViewState.ERROR);
        } else {
            drugView.pager.previousPage();
            drugView.gridView.finishRefresh();
        }
    }
}

/*
 * A task listener that fills the office picker. execute appends the OfficeApi office list to
 * allOffices and resets the filtered copy, onSuccess ends loading and refreshes the list, and
 * onComplete calls showAfresh on the loading view.
 */
package com.mb.mayboon.dialog;

import com.mb.mayboon.api.OfficeApi;
import com.mb.mayboon.task.TaskListener;

class OfficeLoadCallback implements TaskListener {
    final OfficePickerDialog dialog;

    OfficeLoadCallback(OfficePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        dialog.loadView.showOver();
        dialog.adapter.notifyDataSetChanged();
        dialog.listView.invalidate();                
    }

    @Override
    public void execute() {
        dialog.allOffices.addAll(OfficeApi.getOfficeList());
        dialog.resetFilter();
    }

    @Override
    public void onComplete() {
        dialog.loadView.showAfresh();
    }
}

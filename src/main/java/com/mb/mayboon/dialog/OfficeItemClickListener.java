/*
 * Records the tapped office from the filtered list as the picker's selection and cancels the
 * dialog, which runs the cancel listener given to its constructor.
 */
package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.AdapterView;

class OfficeItemClickListener implements AdapterView.OnItemClickListener {
    final OfficePickerDialog dialog;

    OfficeItemClickListener(OfficePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectedOffice = dialog.shownOffices.get(position);
        dialog.cancel();
    }
}

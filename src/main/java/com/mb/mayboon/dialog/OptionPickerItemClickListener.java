package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Closes the option picker once a row is tapped, recording the tapped entry as the selection.
 */
class OptionPickerItemClickListener implements AdapterView.OnItemClickListener {
    final GradeDialog picker;

    OptionPickerItemClickListener(GradeDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes picker.items directly, so the list shown must be that same list in
        // the same order.
        picker.selectedItem = picker.items.get(position);
        picker.cancel();
    }
}

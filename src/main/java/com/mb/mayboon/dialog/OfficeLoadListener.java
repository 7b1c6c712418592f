/*
 * Passes the loading view's onDone event to the picker, where it starts another office load
 * through loadOffices.
 */
package com.mb.mayboon.dialog;

import com.mb.mayboon.control.SimpleCallback;

class OfficeLoadListener implements SimpleCallback {
    final OfficePickerDialog dialog;

    OfficeLoadListener(OfficePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        dialog.loadOffices();
    }
}

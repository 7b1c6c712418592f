package com.mb.mayboon.dialog;

/**
 * Callback fired after user confirmed the date pick dialog
 *
 */
public interface DatePickedCallback {
    /**
     * Called with no arguments; the chosen date is read from the dialog's getters.
     */
    void onConfirm();
}

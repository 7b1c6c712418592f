/*
 * Handles the six arrow buttons and the confirm button of a YearMonthDayPickerDialog. Each arrow
 * steps the dialog's year, month or day by one, brings the value back into range through the
 * dialog's setters and writes the result into the matching input box. Confirm only forwards to the
 * dialog's DatePickedCallback.
 */
package com.mb.mayboon.dialog;

import android.view.View;

import com.mb.mayboon.R;

class DatePickerClickListener implements View.OnClickListener {
    final YearMonthDayPickerDialog dialog;

    DatePickerClickListener(YearMonthDayPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.year_up:
                // Going above 2100 or below 1900 makes setYear fall back to the calendar's current
                // year, so 2100 stepped up becomes this year.
                dialog.year = dialog.year + 1;
                dialog.setYear(dialog.year);
                dialog.yearInput.setText(dialog.year + "");
                break;
            case R.id.year_down:
                dialog.year = dialog.year - 1;
                dialog.setYear(dialog.year);
                dialog.yearInput.setText(dialog.year + "");
                break;
            case R.id.month_up:
                // The day is clamped against the new month before setMonth wraps it. With month 12
                // stepped up, clampDay sees 13, which gets the 31-day default, and setMonth then
                // wraps the month to 1.
                dialog.month = dialog.month + 1;
                dialog.clampDay();
                dialog.setMonth(dialog.month);
                dialog.monthInput.setText(dialog.month + "");
                break;
            case R.id.month_down:
                dialog.month = dialog.month - 1;
                dialog.clampDay();
                dialog.setMonth(dialog.month);
                dialog.monthInput.setText(dialog.month + "");
                break;
            case R.id.day_up:
                // setDay wraps: a day above the month's length becomes 1, and one below 1 becomes
                // the length, so day 30 stepped up in April gives 1.
                dialog.day = dialog.day + 1;
                dialog.setDay(dialog.day);
                dialog.dayInput.setText(dialog.day + "");
                break;
            case R.id.day_down:
                dialog.day = dialog.day - 1;
                dialog.setDay(dialog.day);
                dialog.dayInput.setText(dialog.day + "");
                break;
            case R.id.btn_confirm:
                // callback must be set through setCallback before confirm is pressed, because it
                // is null until then.
                dialog.callback.onConfirm();
                break;
        }
    }
}

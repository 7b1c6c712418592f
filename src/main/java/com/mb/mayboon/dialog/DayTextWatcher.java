/*
 * Keeps the picker's day field in step with the typed text, and replaces an out-of-range day with
 * the calendar's day of month.
 */
package com.mb.mayboon.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class DayTextWatcher implements TextWatcher {
    final YearMonthDayPickerDialog dialog;

    DayTextWatcher(YearMonthDayPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int day;
        // An empty box counts as day 1, and the box is left empty.
        if (s.length() < 1) {
            day = 1;
        } else {
            day = Integer.valueOf(s.toString());
            if (day < 1
                    || day > dialog.getDaysInMonth(dialog.getMonth())) {
                // Writing the replacement into the box fires this watcher again with the new text.
                day = dialog.calendar.get(Calendar.DAY_OF_MONTH);
                dialog.setDay(day);
                dialog.dayInput.setText(day + "");
            }
        }
        dialog.day = day;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

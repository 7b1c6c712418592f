/*
 * Keeps the picker's month field in step with the typed text, and replaces a month outside 1 to 12
 * with the calendar's month.
 */
package com.mb.mayboon.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class MonthTextWatcher implements TextWatcher {
    final YearMonthDayPickerDialog dialog;

    MonthTextWatcher(YearMonthDayPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int month;
        // An empty box counts as month 1, and the box is left empty.
        if (s.length() < 1) {
            month = 1;
        } else {
            month = Integer.valueOf(s.toString());
            if (month < 1 || month > 12) {
                // Calendar.MONTH is zero-based, so one is added: in March it yields 2 + 1 = 3.
                // Writing it into the box runs this watcher again on the new text.
                month = dialog.calendar.get(Calendar.MONTH) + 1;
                dialog.setMonth(month);
                dialog.monthInput.setText(month + "");
            }
        }
        dialog.month = month;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Copies the typed year text into the dialog's year field, and replaces a four-character year
 * outside 1900 to 2100 with the calendar's current year.
 */
package com.mb.mayboon.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class YearTextWatcher implements TextWatcher {
    final YearMonthDayPickerDialog dialog;

    YearTextWatcher(YearMonthDayPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int year;
        // Fewer than four characters stores 1988 and leaves the box as it is, so while "20" is
        // being typed, year holds 1988.
        if (s.length() < 4) {
            year = 1988;
        } else {
            year = Integer.valueOf(s.toString());
            if (year < 1900 || year > 2100) {
                year = dialog.calendar.get(Calendar.YEAR);
                // Writing the replacement into the box fires this watcher again on the four-digit
                // current year, which lies within the accepted range.
                dialog.setYear(year);
                dialog.yearInput.setText(year + "");
            }
        }
        dialog.year = year;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

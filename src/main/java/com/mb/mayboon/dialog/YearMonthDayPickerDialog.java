/*
 * Lets the user enter a year, month and day through three text boxes, each with up and down
 * buttons, and reports confirmation through a DatePickedCallback. year, month and day are package
 * fields shared with DatePickerClickListener and the three text watchers. Those classes change the
 * fields directly and pass them through setYear, setMonth and setDay to keep them in range, and
 * getDaysInMonth supplies the month lengths, including leap years. A caller can preset the date
 * with setDate before showing the dialog, reads it back with the getters, and the window is
 * widened to the display width on each show.
 */
package com.mb.mayboon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.mb.mayboon.R;

import java.util.Calendar;
import java.util.Locale;

public class YearMonthDayPickerDialog extends Dialog {
    /**
     * Together with year and month below, the starting date is day 1, month 1, year 1990, unless
     * setDate runs before onCreate.
     */
    int day = 1;
    EditText dayInput;
    Button dayUpButton;
    Button dayDownButton;
    Button monthUpButton;
    Button monthDownButton;
    EditText yearInput;
    EditText monthInput;

    Button yearUpButton;
    Button yearDownButton;
    Button confirmButton;
    /**
     * Created in bindViews. setYear and the watchers take fallback values from it, so setYear with
     * a year outside 1900 to 2100 needs onCreate to have run first.
     */
    Calendar calendar;
    
    int year = 1990;

    int month = 1;
    
    DatePickedCallback callback;
    
    private Activity activity;
    
    /**
     * One listener instance serves all seven buttons and switches on the view id.
     */
    private View.OnClickListener clickListener = new DatePickerClickListener(this);

    public YearMonthDayPickerDialog(Context context) {
        super(context);
        // The context must be an Activity; the cast fails otherwise, and show() needs the Activity
        // for the display metrics.
        this.activity = (Activity) context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datepicker_new);
        bindViews();
    }
    
    @Override
    public void show() {
        super.show();
        // Force the dialog to stretch horizontally to fill the whole view.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Runs the three setters again on the current values when the dialog stops, which brings
        // back into range any value a watcher stored without a check; for example, day 31 left
        // with month 4 becomes 1.
        this.setYear(this.year);
        this.setMonth(this.month);
        this.setDay(this.day);
    }
    
    private void bindViews() {
        // Locale.CHINA fixes the calendar's locale, and the current date it holds is the fallback
        // for out-of-range input.
        calendar = Calendar.getInstance(Locale.CHINA);
        yearUpButton = (Button) findViewById(R.id.year_up);
        yearUpButton.setOnClickListener(clickListener);
        yearDownButton = (Button) findViewById(R.id.year_down);
        yearDownButton.setOnClickListener(clickListener);
        monthUpButton = (Button) findViewById(R.id.month_up);
        monthUpButton.setOnClickListener(clickListener);
        monthDownButton = (Button) findViewById(R.id.month_down);
        monthDownButton.setOnClickListener(clickListener);
        dayUpButton = (Button) findViewById(R.id.day_up);
        dayUpButton.setOnClickListener(clickListener);
        dayDownButton = (Button) findViewById(R.id.day_down);
        dayDownButton.setOnClickListener(clickListener);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(clickListener);

        yearInput = (EditText) findViewById(R.id.edit_year);
        // The year box is filled before its watcher is attached, so this first setText does not
        // trigger the watcher; month and day follow the same order.
        year = getYear();
        String yearString = Integer.toString(getYear());
        yearInput.setText(yearString);
        yearInput.setSelection(yearString.length());
        yearInput.addTextChangedListener(new YearTextWatcher(this));

        monthInput = (EditText) findViewById(R.id.edit_month);
        month = getMonth();
        String monthString = Integer.toString(month);
        monthInput.setText(monthString);
        monthInput.setSelection(monthString.length());
        monthInput.addTextChangedListener(new MonthTextWatcher(this));
        
        dayInput = (EditText) findViewById(R.id.edit_day);
        day = getDay();
        String dayString = Integer.toString(day);
        dayInput.setText(dayString);
        dayInput.setSelection(dayString.length());
        dayInput.addTextChangedListener(new DayTextWatcher(this));
        
    }

    public int getYear() {
        return year;
    }

    void setYear(int year) {
        // Years outside 1900 to 2100 are replaced by the calendar's current year instead of being
        // clamped to the nearest bound.
        if (year < 1900 || year > 2100) {
            this.year = calendar.get(Calendar.YEAR);
        } else {
            this.year = year;
        }
    }

    public int getMonth() {
        return month;
    }

    final void setMonth(int month) {
        // The month wraps instead of clamping: any value below 1 becomes 12 and any value above 12
        // becomes 1, which lets the month buttons cycle.
        if (month < 1) {
            this.month = 12;
        } else if (month > 12) {
            this.month = 1;
        } else {
            this.month = month;
        }
    }

    /**
     * The order matters. setDay checks the day against the month set just before it, and
     * February's length also depends on the year set first.
     */
    public void setDate(int year, int month, int day) {
        setYear(year);
        setMonth(month);
        setDay(day);
    }

    /**
     * Lowers day to the month's length, so day 31 moved to month 6 becomes 30, and then writes it
     * to the day box, which fires DayTextWatcher; dayInput must already be bound.
     */
    final void clampDay() {
        if (day > getDaysInMonth(month)) {
            day = getDaysInMonth(month);
        }
        setDay(day);
        dayInput.setText(day + "");
    }

    final int getDaysInMonth(int month) {
        int days;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                int year = getYear();
                // A year divisible by 400, or by 4 but not by 100, gets 29 days, so 2000 and 1996
                // give 29 and 1900 gives 28.
                if ((year % 400 == 0) || (year % 4 == 0 && year % 100 != 0)) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            // Any month outside 1 to 12 is given 31 days, so a month that has not yet been
            // wrapped, such as 13, still gets a length.
            default:
                days = 31;
        }
        return days;
    }

    public int getDay() {
        return day;
    }

    final void setDay(int day) {
        // The day wraps instead of clamping: a value above the month's length becomes 1 and one
        // below 1 becomes the length, so 0 in February of 1996 gives 29.
        int daysOfMonth = getDaysInMonth(getMonth());
        if (day > daysOfMonth) {
            this.day = 1;
        } else if (day < 1) {
            this.day = daysOfMonth;
        } else {
            this.day = day;
        }
    }

    /**
     *
     * @param callback: to be called after the user confirmed the pick of date.
     */
    public void setCallback(DatePickedCallback callback) {
        this.callback = callback;
    }
    
}

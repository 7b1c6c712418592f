package com.mb.mayboon;

import com.mb.mayboon.dialog.DatePickedCallback;
import com.mb.mayboon.dialog.YearMonthDayPickerDialog;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.DialogUtil;

/**
 * Takes the picked birthday into the profile page, as BirthdayPickCallback does for the personal
 * center: a date after today is refused with a tip.
 */
class FirstLoginDateSelectListener implements DatePickedCallback {

	final FirstLogin owner;
	private final YearMonthDayPickerDialog dialog;

	FirstLoginDateSelectListener(FirstLogin owner, YearMonthDayPickerDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		// Unpadded parts, for example 1990-3-7.
		String date = dialog.getYear() + "-" + dialog.getMonth() + "-" + dialog.getDay();
		// A negative age refuses the date, and it is neither stored nor shown.
		if (DateUtil.getAge(date) < 0) {
			DialogUtil.showTips(owner, owner.getString(R.string.prompt_infomation),
					owner.getString(R.string.prompt_user_information_born_too_late));
		} else {
			// birthdayValue keeps the same unpadded form as the text shown.
			owner.birthdayValue = date;
			owner.birthdayInput.setText(date);
		}
		// The dialog closes in both cases, so a refused date has to be picked again.
		dialog.dismiss();
	}
}

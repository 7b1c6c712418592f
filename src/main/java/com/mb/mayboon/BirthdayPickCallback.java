/*
 * Receives the confirmed date from the year-month-day picker and checks it before using it as the
 * birthday. It joins the dialog's year, month and day with "-", computes the age into the owner's
 * age field, and shows a tip instead of setting the text when that age is negative. The dialog is
 * dismissed in both cases.
 */
package com.mb.mayboon;

import com.mb.mayboon.dialog.DatePickedCallback;
import com.mb.mayboon.dialog.YearMonthDayPickerDialog;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.DialogUtil;

// 出生日期拾取后回调
class BirthdayPickCallback implements DatePickedCallback {

	final PersonalCenter owner;
	private final YearMonthDayPickerDialog dialog;
	
	BirthdayPickCallback(PersonalCenter owner, YearMonthDayPickerDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onConfirm() {
		StringBuilder dateBuilder = new StringBuilder();
		dateBuilder.append(dialog.getYear()).append("-");
		dateBuilder.append(dialog.getMonth()).append("-");
		dateBuilder.append(dialog.getDay());
		String date = dateBuilder.toString();
		// The age is stored on the owner even when the date is then rejected.
		this.owner.age = DateUtil.getAge(date);
		if (this.owner.age < 0) {
			DialogUtil.showTips(this.owner, 
					this.owner.getString(R.string.prompt_infomation), 
					this.owner.getString(R.string.prompt_user_information_born_too_late));
		}else {
			this.owner.birthdayEdit.setText(date);
		}
		dialog.dismiss();
	}

}

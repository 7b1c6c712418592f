/*
 * Exit button of the update dialog: closes it and reports 2 without downloading anything.
 */
package com.mb.mayboon.task;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

	final UpdateChecker owner;

	ExitClickListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.updateDialog.dismiss();
		owner.sendMessage(2);
	}
}

/*
 * Confirm button of the update dialog: closes that dialog and opens the progress dialog, which
 * starts the download.
 */
package com.mb.mayboon.task;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final UpdateChecker owner;

	ConfirmClickListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.updateDialog.dismiss();
		owner.showProgressDialog();
	}
}

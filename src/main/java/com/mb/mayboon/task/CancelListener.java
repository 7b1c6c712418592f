/*
 * When the download progress dialog is cancelled, it closes the dialog, sets the flag that stops
 * the download loop, and reports 2.
 */
package com.mb.mayboon.task;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

	final UpdateChecker owner;

	CancelListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.progressDialog.dismiss();
		owner.cancelled = true;
		owner.sendMessage(2);
	}
}

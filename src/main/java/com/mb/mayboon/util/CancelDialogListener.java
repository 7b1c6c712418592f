/*
 * Cancels the AlertDialog passed to the constructor whenever any view it is attached to is
 * clicked.
 */
package com.mb.mayboon.util;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

	private final AlertDialog dialog;

	CancelDialogListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.cancel();
	}
}

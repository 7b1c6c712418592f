/*
 * Click listener that cancels the AlertDialog given at construction, whichever view was clicked.
 */
package com.mb.mayboon.util;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	private final AlertDialog dialog;

	CancelDialogClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.cancel();
	}
}

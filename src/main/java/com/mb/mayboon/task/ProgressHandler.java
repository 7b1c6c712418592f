/*
 * Turns download messages into UI work on its creating thread: 1 refreshes the percent text and
 * bar, 2 closes the dialog and installs the APK.
 */
package com.mb.mayboon.task;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final UpdateChecker owner;

	ProgressHandler(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.progressText.setText(owner.progressPercent + "%");
			owner.progressBar.setProgress(owner.progressPercent);
			break;
		case 2:
			owner.progressDialog.dismiss();
			owner.installApk();
		default:
			break;
		}
	}
}

package com.mb.mayboon;

import android.app.Dialog;
import android.view.View;

/**
 * The button of the dialog that follows a phone registration: after a new registration it goes on
 * to the profile page; for a number that already had an account it enters, since that account has
 * its profile.
 */
class FirstLoginRegisteredListener implements View.OnClickListener {

	final FirstLogin owner;
	private final Dialog dialog;
	private final boolean alreadyRegistered;

	FirstLoginRegisteredListener(FirstLogin owner, Dialog dialog, boolean alreadyRegistered) {
		this.owner = owner;
		this.dialog = dialog;
		this.alreadyRegistered = alreadyRegistered;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it does not stay over the next page or screen.
		dialog.dismiss();
		if (alreadyRegistered) {
			owner.goToWelcome();
		} else {
			owner.pageFlipper.showNext();
		}
	}
}

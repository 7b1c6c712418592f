package com.mb.mayboon;

import android.os.CountDownTimer;

/**
 * Wait before a code may be sent again: the resend button shows the seconds left and is enabled
 * only when the wait is over.
 */
class FirstLoginResendCountdown extends CountDownTimer {

	final FirstLogin owner;

	FirstLoginResendCountdown(FirstLogin owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The button is disabled on each tick too, so if it is enabled during the wait it is
		// turned off again.
		owner.resendButton.setEnabled(false);
		owner.resendButton.setText(String.format(owner.getString(R.string.reset_send_bywaittime),
				millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		// The end sets the text to 0 itself, since ticks truncate seconds and need not reach 0.
		owner.resendButton.setText(String.format(owner.getString(R.string.reset_send_bywaittime), 0));
		owner.resendButton.setEnabled(true);
	}
}

package com.mb.mayboon;

import android.os.CountDownTimer;

/**
 * Countdown on the first page: each tick shows the seconds left on the direct-entry button, and
 * the end enters the main page as that button does.
 */
class FirstLoginEnterCountdown extends CountDownTimer {

	final FirstLogin owner;

	FirstLoginEnterCountdown(FirstLogin owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Seconds are truncated, so 2999 ms shows 2, and the last tick can show 0.
		owner.countDownButton.setText(String.format(owner.getString(R.string.direct_entermain),
				millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		owner.requestLogin();
	}
}

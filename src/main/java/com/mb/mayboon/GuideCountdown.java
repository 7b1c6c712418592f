package com.mb.mayboon;

import android.os.CountDownTimer;

/**
 * Counts down on the last guide page: each tick shows the seconds left, and the end opens
 * the next screen (goToFirstLogin).
 */
class GuideCountdown extends CountDownTimer {

	final Guide owner;

	GuideCountdown(Guide owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// 3200 ms with 1000 ms ticks shows 3, 2, 1 and, 200 ms before the end, 0.
		owner.timeText.setText(String.format(owner.getString(R.string.aryjjr_),
				millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		// Leaving the last page cancels this timer in GuidePageChangeListener, so the guide ends
		// here only from that page.
		owner.goToFirstLogin();
	}
}

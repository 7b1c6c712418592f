package com.mb.mayboon;

import android.view.animation.Animation;

import com.mb.mayboon.util.DateUtil;

/**
 * Ends the "+1" animation of the accurate button: the accurate count shown beside the test goes up
 * by one, as the count the server now holds.
 */
class AddOneAnimationListener implements Animation.AnimationListener {

	final TestQuestions owner;

	AddOneAnimationListener(TestQuestions owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The label text is the only store of the count, so it must stay a plain number; each
		// animation end adds one, so 12 becomes 13.
		int exactCount = DateUtil.toInteger(this.owner.topCountText.getText()) + 1;
		this.owner.topCountText.setText("" + exactCount);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

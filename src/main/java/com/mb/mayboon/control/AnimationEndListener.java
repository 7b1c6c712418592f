package com.mb.mayboon.control;

import android.view.animation.Animation;

/**
 * Ends the colour-block panel's return to its top layer: once the top layer's animation has run,
 * the bottom layer's focus-in animations are cleared, so the next focus starts them afresh.
 */
class AnimationEndListener implements Animation.AnimationListener {
	final DynamicPanel panel;

	AnimationEndListener(DynamicPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// These animations are cleared only when the top layer's animation ends, not when it
		// starts, so it plays in full. Start and repeat need nothing.
		panel.bottomBg.clearAnimation();
		panel.blockBottomMsgView.clearAnimation();
		panel.bottomTipView.clearAnimation();
	}
}

package com.mb.mayboon;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * Keeps the page dots in step with the selected page. The last page shows the tips row and the
 * enter-key hint and starts the countdown to the next screen; leaving it hides them and stops the countdown.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final Guide owner;

	GuidePageChangeListener(Guide owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// This assumes exactly three pages; a position past the dots leaves them all dimmed and
		// stops the countdown.
		ImageView[] dots = { owner.page0Dot, owner.page1Dot, owner.page2Dot };
		for (int i = 0; i < dots.length; i++) {
			dots[i].setAlpha(i == position ? 1f : 0.4f);
		}
		if (position == dots.length - 1) {
			owner.tipsLayout.setVisibility(View.VISIBLE);
			owner.hintText.setVisibility(View.VISIBLE);
			owner.autoJumpTimer.start();
		} else {
			owner.tipsLayout.setVisibility(View.GONE);
			owner.hintText.setVisibility(View.GONE);
			// Cancelling on any other page stops the countdown from leaving the guide while an
			// earlier page is shown.
			owner.autoJumpTimer.cancel();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}

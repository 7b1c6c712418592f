package com.mb.mayboon;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that Guide puts into its pager, so every page turn takes scrollDuration instead of the
 * pager's own, shorter duration.
 */
class GuideScroller extends Scroller {

	final Guide owner;

	private int scrollDuration = 1000;

	GuideScroller(Guide owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration the pager asks for is ignored, so every scroll lasts scrollDuration, which
		// is 1000 ms.
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}
}

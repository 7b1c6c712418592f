/*
 * A ViewPager driven by the D-pad that holds back message 0 of its handler while keys are down:
 * each key-down cancels the pending message, and each other key action queues it again after 3000
 * ms.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class GuideViewPager extends ViewPager {
	Handler handler = new PagerAutoScrollHandler(this);

	public GuideViewPager(Context context) {
		super(context);
	}

	public GuideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return executeKeyEvent(event);
	}

	/**
	 * Up and left cancel the message only when past the first page; down, right, center and enter
	 * always cancel it and page right. Other keys stay unhandled.
	 */
	@Override
	public boolean executeKeyEvent(KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (this.getCurrentItem() > 0) {
					handler.removeMessages(0);
				}
				handled = arrowScroll(FOCUS_LEFT);
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				handler.removeMessages(0);
				handled = arrowScroll(FOCUS_RIGHT);
				break;

			default:
				break;
			}
		} else {
			// Runs for key-up and every other non-down action, so each key release reschedules
			// auto-scroll, in place of any earlier one.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 3000);
		}
		return handled;
	}

	/**
	 * Queues without removing first, so two calls leave two pending messages.
	 */
	public void restartAutoScroll() {
		handler.sendEmptyMessageDelayed(0, 3000);
	}

}

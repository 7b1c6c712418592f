package com.iflytek.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;

/**
 * Stand-in for the iFlytek speech SDK's view state: what StatusView draws. start() restarts the
 * animation clock; the plain states have no tap action. Not the vendor's code.
 */
public abstract class ViewState {
	protected final Context context;
	protected long startTime = SystemClock.uptimeMillis();

	protected ViewState(Context context) {
		this.context = context;
	}

	public void start() {
		startTime = SystemClock.uptimeMillis();
	}

	/** Milliseconds since start(). */
	protected long elapsed() {
		return SystemClock.uptimeMillis() - startTime;
	}

	public abstract void draw(Canvas canvas, Rect bounds);

	public void onTap() {
	}
}

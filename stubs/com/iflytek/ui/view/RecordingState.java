package com.iflytek.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for the iFlytek speech SDK's recording view: a row of bars, as many lit as the volume
 * level (0 to 30) allows. Not the vendor's code.
 */
public class RecordingState extends ViewState {
	static final int MAX_LEVEL = 30;
	private static final int BARS = 10;
	private final Paint paint = new Paint();
	private int volumeLevel;

	public RecordingState(Context context) {
		super(context);
	}

	public void setVolumeLevel(int volumeLevel) {
		this.volumeLevel = Math.max(0, Math.min(MAX_LEVEL, volumeLevel));
	}

	@Override
	public void draw(Canvas canvas, Rect bounds) {
		int lit = volumeLevel * BARS / MAX_LEVEL;
		float width = bounds.width() / (2f * BARS);
		for (int i = 0; i < BARS; i++) {
			paint.setColor(i < lit ? Color.GREEN : Color.DKGRAY);
			float left = bounds.left + width * (2 * i + 0.5f);
			float top = bounds.bottom - bounds.height() * (i + 1) / (float) BARS;
			canvas.drawRect(left, top, left + width, bounds.bottom, paint);
		}
	}
}

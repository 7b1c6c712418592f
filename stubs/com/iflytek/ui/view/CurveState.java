package com.iflytek.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * Stand-in for the iFlytek speech SDK's curve recording view: a moving sine wave whose height
 * follows the volume level (0 to 30). Not the vendor's code.
 */
public class CurveState extends ViewState {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int volumeLevel;

	public CurveState(Context context) {
		super(context);
		paint.setColor(Color.CYAN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
	}

	public void setVolumeLevel(int volumeLevel) {
		this.volumeLevel = Math.max(0, Math.min(RecordingState.MAX_LEVEL, volumeLevel));
	}

	@Override
	public void draw(Canvas canvas, Rect bounds) {
		float amplitude = bounds.height() / 2f * volumeLevel / RecordingState.MAX_LEVEL;
		double phase = elapsed() / 100.0;
		Path path = new Path();
		for (int x = 0; x <= bounds.width(); x += 4) {
			float y = bounds.exactCenterY() + (float) (amplitude * Math.sin(x * 4 * Math.PI / Math.max(1, bounds.width()) + phase));
			if (x == 0) {
				path.moveTo(bounds.left + x, y);
			} else {
				path.lineTo(bounds.left + x, y);
			}
		}
		canvas.drawPath(path, paint);
	}
}

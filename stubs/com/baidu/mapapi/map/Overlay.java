package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Baidu map SDK's Overlay base class: something MapView draws over the map and
 * offers taps to. Not the vendor's code.
 */
public abstract class Overlay {
	static final float DOT_RADIUS = 10f;

	abstract void draw(Canvas canvas, MapView mapView);

	/** A tap at view pixel (x, y); true when this overlay took it. */
	boolean tap(float x, float y, MapView mapView) {
		return false;
	}

	/** Draws the marker with its bottom centre on (x, y), or a dot of the given colour without one. */
	static void drawMarker(Canvas canvas, Drawable marker, float x, float y, int dotColor) {
		if (marker == null) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(dotColor);
			canvas.drawCircle(x, y, DOT_RADIUS, paint);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(x, y, DOT_RADIUS, paint);
			return;
		}
		canvas.save();
		canvas.translate(x - marker.getBounds().width() / 2f, y - marker.getBounds().height());
		marker.draw(canvas);
		canvas.restore();
	}

	/** Whether (tx, ty) falls on the marker (or dot) drawn at (x, y). */
	static boolean hitsMarker(Drawable marker, float x, float y, float tx, float ty) {
		if (marker == null) {
			return Math.abs(tx - x) <= 2 * DOT_RADIUS && Math.abs(ty - y) <= 2 * DOT_RADIUS;
		}
		float halfWidth = marker.getBounds().width() / 2f;
		return tx >= x - halfWidth && tx <= x + halfWidth && ty >= y - marker.getBounds().height() && ty <= y;
	}
}

package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's PopupOverlay: showPopup keeps the bitmaps, point and offset and
 * makes this the map's popup; the bitmaps are drawn side by side above the point, and a tap on
 * bitmap i calls the listener with i. Not the vendor's code.
 */
public class PopupOverlay extends Overlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private Bitmap[] bitmaps;
	private GeoPoint point;
	private int yOffset;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
		this.bitmaps = bitmaps;
		this.point = point;
		this.yOffset = yOffset;
		mapView.setPopup(this);
	}

	private float left(PointF p) {
		int width = 0;
		for (Bitmap b : bitmaps) {
			width += b.getWidth();
		}
		return p.x - width / 2f;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		PointF p = mapView.toPixels(point);
		float x = left(p);
		for (Bitmap b : bitmaps) {
			canvas.drawBitmap(b, x, p.y - yOffset - b.getHeight(), null);
			x += b.getWidth();
		}
	}

	@Override
	boolean tap(float tx, float ty, MapView mapView) {
		PointF p = mapView.toPixels(point);
		float x = left(p);
		for (int i = 0; i < bitmaps.length; i++) {
			float bottom = p.y - yOffset;
			if (tx >= x && tx < x + bitmaps[i].getWidth() && ty <= bottom && ty >= bottom - bitmaps[i].getHeight()) {
				if (listener != null) {
					listener.onClickedPopup(i);
				}
				return true;
			}
			x += bitmaps[i].getWidth();
		}
		return false;
	}
}

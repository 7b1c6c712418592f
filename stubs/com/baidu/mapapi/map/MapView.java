package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MapView: keeps the centre and zoom (through its MapController),
 * the overlays and the popup, and draws plainly: a solid background, then each overlay's markers
 * or dots placed by a flat degrees-to-pixels scale of 256 * 2^zoom pixels per 360 degrees, then the
 * popup. A tap (when the controller allows clicks) goes to the popup, else to the overlays from the
 * top. Not the vendor's code.
 */
public class MapView extends View {
	private static final int MAP_COLOR = Color.rgb(0xE8, 0xE4, 0xD8);

	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private PopupOverlay popup;
	private boolean resumed = true;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	public float getZoomLevel() {
		return controller.zoom;
	}

	public void refresh() {
		invalidate();
	}

	public void onResume() {
		resumed = true;
		invalidate();
	}

	public void onPause() {
		resumed = false;
	}

	public void destroy() {
		resumed = false;
		overlays.clear();
		popup = null;
	}

	void setPopup(PopupOverlay popup) {
		this.popup = popup;
		invalidate();
	}

	/** Where a point falls in this view, in pixels. */
	PointF toPixels(GeoPoint point) {
		double pixelsPerDegree = 256 * Math.pow(2, controller.zoom) / 360;
		double dx = (point.getLongitudeE6() - controller.center.getLongitudeE6()) / 1E6 * pixelsPerDegree;
		double dy = (point.getLatitudeE6() - controller.center.getLatitudeE6()) / 1E6 * pixelsPerDegree;
		return new PointF((float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 - dy));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(MAP_COLOR);
		if (!resumed) {
			return;
		}
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this);
		}
		if (popup != null) {
			popup.draw(canvas, this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!controller.clickEnabled) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float x = event.getX();
			float y = event.getY();
			if (popup == null || !popup.tap(x, y, this)) {
				List<Overlay> list = new ArrayList<Overlay>(overlays);
				for (int i = list.size() - 1; i >= 0; i--) {
					if (list.get(i).tap(x, y, this)) {
						break;
					}
				}
			}
		}
		return true;
	}
}

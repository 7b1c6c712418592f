package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's ItemizedOverlay: keeps its items in order, draws each with its
 * own marker (else the overlay's, else a red dot) and calls onTap(index) for a tapped item. Not
 * the vendor's code.
 */
public class ItemizedOverlay extends Overlay {
	protected MapView mMapView;
	private final Drawable defaultMarker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mMapView = mapView;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	protected boolean onTap(int index) {
		return false;
	}

	private Drawable markerOf(OverlayItem item) {
		return item.getMarker() != null ? item.getMarker() : defaultMarker;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (OverlayItem item : items) {
			PointF p = mapView.toPixels(item.getPoint());
			drawMarker(canvas, markerOf(item), p.x, p.y, Color.RED);
		}
	}

	@Override
	boolean tap(float x, float y, MapView mapView) {
		// the last drawn item lies on top, so it is tried first
		for (int i = items.size() - 1; i >= 0; i--) {
			PointF p = mapView.toPixels(items.get(i).getPoint());
			if (hitsMarker(markerOf(items.get(i)), p.x, p.y, x, y)) {
				onTap(i);
				return true;
			}
		}
		return false;
	}
}

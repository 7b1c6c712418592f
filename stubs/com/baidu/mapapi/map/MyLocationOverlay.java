package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MyLocationOverlay: keeps the user's LocationData and marker and
 * draws the marker (else a blue dot) there. Not the vendor's code.
 */
public class MyLocationOverlay extends Overlay {
	private final MapView mapView;
	private Drawable marker;
	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	public void setData(LocationData data) {
		this.data = data;
		mapView.invalidate();
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (data == null) {
			return;
		}
		PointF p = mapView.toPixels(new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6)));
		drawMarker(canvas, marker, p.x, p.y, Color.BLUE);
	}
}

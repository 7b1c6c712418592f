package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MapController: keeps the map's centre, zoom level (3 to 19) and
 * whether taps are taken, and redraws the map on each change; animateTo moves at once. Not the
 * vendor's code.
 */
public class MapController {
	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 19f;

	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12f;
	boolean clickEnabled;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void enableClick(boolean enabled) {
		clickEnabled = enabled;
	}

	public float setZoom(float level) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		mapView.invalidate();
		return zoom;
	}

	public boolean zoomIn() {
		float before = zoom;
		return setZoom(zoom + 1) != before;
	}

	public boolean zoomOut() {
		float before = zoom;
		return setZoom(zoom - 1) != before;
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.invalidate();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}

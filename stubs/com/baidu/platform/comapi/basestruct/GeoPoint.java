package com.baidu.platform.comapi.basestruct;

/**
 * Stand-in for the Baidu map SDK's GeoPoint: a latitude and longitude in microdegrees
 * (degrees * 1E6). Not the vendor's code.
 */
public class GeoPoint {
	private int latitudeE6;
	private int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	@Override
	public String toString() {
		return "GeoPoint(" + latitudeE6 + ", " + longitudeE6 + ")";
	}
}

package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one fix, latitude and longitude in degrees.
 * A failed fix has both set to Double.MIN_VALUE. Not the vendor's code.
 */
public class BDLocation {
	private double latitude = Double.MIN_VALUE;
	private double longitude = Double.MIN_VALUE;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}

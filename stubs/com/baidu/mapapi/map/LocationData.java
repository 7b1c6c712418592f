package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's LocationData: the user's position in degrees and heading, as
 * shown by MyLocationOverlay. Not the vendor's code.
 */
public class LocationData {
	public double latitude;
	public double longitude;
	public float direction;
}

/*
 * Finds the device's public IP through an HTTP text service, then asks an IP location service for
 * coordinates. The coordinates are picked out of the response text by string cutting rather than
 * JSON parsing. Both URLs can be overridden through system properties.
 */
package com.mb.mayboon.util;

public class LocationUtil {

	private static String getPublicIp() {

		String ip = NetworkUtil.httpGet(System.getProperty("mayboon.ip.url", "http://www.3322.org/dyndns/getip"));
		LogUtil.log("ip:" + ip);
		return ip != null ? ip.trim() : null;
	}

	public static String[] getLocation() {
		String ip = getPublicIp();
		ip = ip == null ? "" : ip;
		String url = System.getProperty("mayboon.iplocation.url", "http://api.map.baidu.com/location/ip") + "?ak=YOUR_BAIDU_AK&ip="
				+ ip + "&coor=bd09ll";
		String result = NetworkUtil.httpGet(url);
		String[] lonLat = null;
		if (result != null && !result.isEmpty()) {
			// cut out the "point" object and read its two quoted coordinates
			int start = result.indexOf("point");
			int end = result.indexOf("}}", start);
			if (start != -1 && end != -1) {
				String clipString = result.substring(start - 1, end + 1);
				if (clipString != null && !clipString.isEmpty()) {
					// A clip such as "point":{"x":"1.5","y":"2.5"} splits on colons into four
					// parts. The third part holds the x value before its comma and the fourth
					// holds the y value, and each value is taken from between its first two
					// quotes.
					String[] parts = clipString.split(":");
					int len = parts.length;
					if (len != 4) {
						return null;
					}
					String lon = parts[2];
					lon = lon.split(",")[0];
					String lat = parts[3];
					lon = lon.substring(lon.indexOf("\"") + 1,
							lon.indexOf("\"", 1));
					lat = lat.substring(lat.indexOf("\"") + 1,
							lat.indexOf("\"", 1));
					lonLat = new String[] { lon, lat };
				} else {
					return null;
				}
			}
		}
		return lonLat;
	}
}

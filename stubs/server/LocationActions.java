/*
 * Stand-in server (stubs/server): stand-ins for the two outside location services util/LocationUtil calls, a
 * public-IP lookup and an IP-location service. Not those services.
 */
package server;

import org.json.JSONObject;

/**
 * {@code /dyndns/getip}: the caller's address, as plain text. {@code /location/ip?ak=&ip=&coor=}: the place of an IP
 * address in the IP-location service's shape, its "point" (x = longitude, y = latitude, as quoted text) last in
 * "content" as LocationUtil cuts it out. Data: "ipLocations" (ipPrefix, address, province, city, district, lng,
 * lat); the longest matching prefix wins, and "" matches every address.
 */
public class LocationActions extends Area {

	public LocationActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		routes.raw("dyndns/getip", new Action() {
			public Object handle(Request req) {
				return req.remoteAddress + "\n";
			}
		});
		routes.raw("location/ip", new Action() {
			public Object handle(Request req) throws Exception {
				if (req.text("ak").length() == 0) {
					return "{\"status\":101,\"message\":\"AK参数不存在\"}";
				}
				String ip = req.text("ip").length() > 0 ? req.text("ip") : req.remoteAddress;
				JSONObject place = null;
				for (JSONObject p : Store.items(store.list("ipLocations"))) {
					String prefix = p.optString("ipPrefix");
					if (ip.startsWith(prefix)
							&& (place == null || prefix.length() > place.optString("ipPrefix").length())) {
						place = p;
					}
				}
				if (place == null) {
					return "{\"status\":2,\"message\":\"Request Parameter Error:ip[" + ip + "] illegal\"}";
				}
				String province = place.optString("province"), city = place.optString("city");
				// written out by hand: the caller reads the text, not the JSON, and needs "point" last
				return "{\"address\":\"CN|" + province + "|" + city + "|None|None|0|0\",\"content\":{\"address\":"
						+ JSONObject.quote(place.optString("address")) + ",\"address_detail\":{\"city\":"
						+ JSONObject.quote(city) + ",\"district\":" + JSONObject.quote(place.optString("district"))
						+ ",\"province\":" + JSONObject.quote(province) + ",\"street\":\"\",\"street_number\":\"\"},"
						+ "\"point\":{\"x\":\"" + place.optString("lng") + "\",\"y\":\"" + place.optString("lat")
						+ "\"}},\"status\":0}";
			}
		});
	}
}

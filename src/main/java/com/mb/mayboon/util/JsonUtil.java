/*
 * Flattens JSON text into maps of strings. Nested arrays or objects stay as JSON text inside a
 * value, and parseNestedList decodes them again when needed.
 */
package com.mb.mayboon.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	public static List<Map<String, String>> parseJsonArray(String jsonArray) {
		// Both a null reference and the literal text "null" give null.
		if (jsonArray == null || "null".equals(jsonArray)) {
			return null;
		}
		JSONArray array;
		List<Map<String, String>> mapList = null;
		try {
			array = new JSONArray(jsonArray);
			mapList = new ArrayList<Map<String, String>>();
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject json = array.getJSONObject(i);
				mapList.add(parseJsonObject(json.toString()));
			}
		} catch (JSONException e) {
			// Malformed array text gives null. An element that is not an object stops the loop,
			// and the items read so far are returned.
			e.printStackTrace();
		}
		return mapList;
	}
	
	public static List<Map<String, String>> parseNestedList(Map<String, String> map, String key){
		List<Map<String, String>> nestedList = new ArrayList<Map<String, String>>();
		if (map != null && map.containsKey(key)) {
			// A missing key gives an empty list, and a value of "null" gives null.
			nestedList = JsonUtil.parseJsonArray(map.get(key));
		}
		return nestedList;
	}
	
	public static Map<String, String> parseJsonObject(String jsonObj) {
		if (jsonObj == null || "null".equals(jsonObj)) {
			return null;
		}
		JSONObject json;
		Map<String, String> map = null;
		try {
			json = new JSONObject(jsonObj);
			Iterator<String> keys = json.keys();
			map = new HashMap<String, String>();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString turns numbers, booleans and nested JSON into their text form.
				String value = json.getString(key);
				map.put(key, value);
			}
		} catch (JSONException e) {
		}
		return map;
	}

}

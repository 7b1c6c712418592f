/*
 * Base record holding a date and a time string, set at construction and read from or written to a
 * JSONObject under the date and time keys.
 */
package com.umeng.analytics.a;

import com.umeng.common.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class n {
	public String date;
	public String time;
	
	protected final String dateKey = "date";
	protected final String timeKey = "time";
	
	public n() {
		String currentTime = com.umeng.common.util.h.a();
		// Needs a space in the string from h.a(); otherwise index 1 throws.
		date = currentTime.split(" ")[0];
		time = currentTime.split(" ")[1];
	}

	/**
	 * return true if both date and time is not null
	 */
	public boolean a() {
		
		if (date == null || time == null) {
			Log.b("MobclickAgent", "Date or Time is not initialized");
			return false;
		}
		
		return true;
	}

	public void b(JSONObject json) throws JSONException {
		json.put(dateKey, date);
		json.put(timeKey, time);
	}

	public void a(JSONObject json) throws JSONException {
		// A missing time key throws after date is already replaced.
		date = json.getString(dateKey);
		time = json.getString(timeKey);
	}
}

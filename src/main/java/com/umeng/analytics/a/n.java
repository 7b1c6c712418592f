package com.umeng.analytics.a;

import com.umeng.common.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class n {
	public String g_3;
	public String h_2;
	
	protected final String i = "date";
	protected final String j_3 = "time";
	
	/**
	 * Splits the current timestamp at the first space into date and time; a string with no space
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public n() {
		String currentTime = com.umeng.common.util.h.a();
		g_3 = currentTime.split(" ")[0];
		h_2 = currentTime.split(" ")[1];
	}

	/**
	 * return true if both date and time is not null
	 */
	public boolean a() {
		
		if (g_3 == null || h_2 == null) {
			Log.b("MobclickAgent", "Date or Time is not initialized");
			return false;
		}
		
		return true;
	}

	public void b(JSONObject json) throws JSONException {
		json.put(i, g_3);
		json.put(j_3, h_2);
	}

	/**
	 * Throws JSONException if either key is missing, leaving any field already read in place.
	 */
	public void a(JSONObject json) throws JSONException {
		g_3 = json.getString(i);
		h_2 = json.getString(j_3);
	}
}

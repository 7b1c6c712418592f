package com.umeng.analytics.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Umeng SDK's event-record interface that d implements: a() checks the record,
 * a(JSONObject) reads it, b(JSONObject) writes it. Not the vendor's code.
 */
public interface g {
	boolean a();

	void a(JSONObject json) throws JSONException;

	void b(JSONObject json) throws JSONException;
}

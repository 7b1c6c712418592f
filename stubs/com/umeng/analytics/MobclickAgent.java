package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;

import com.umeng.common.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent: keeps the open sessions and pages and
 * writes their durations to the log. Sends nothing over the network. Not the vendor's code.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static final Map<String, Long> pageStarts = new HashMap<String, Long>();
	private static long sessionStart;

	public static synchronized void onResume(Context context) {
		sessionStart = SystemClock.uptimeMillis();
		Log.i(TAG, "session start: " + context);
	}

	public static synchronized void onPause(Context context) {
		Log.i(TAG, "session end: " + context + " after " + (SystemClock.uptimeMillis() - sessionStart) + " ms");
	}

	public static synchronized void onPageStart(String page) {
		pageStarts.put(page, SystemClock.uptimeMillis());
	}

	public static synchronized void onPageEnd(String page) {
		Long start = pageStarts.remove(page);
		if (start == null) {
			Log.e(TAG, "onPageEnd without onPageStart: " + page);
			return;
		}
		Log.i(TAG, "page " + page + " shown " + (SystemClock.uptimeMillis() - start) + " ms");
	}
}

package com.umeng.common;

/**
 * Stand-in for the Umeng SDK's log helper: b = debug, e = error, i = info, all written to
 * android.util.Log. Not the vendor's code.
 */
public class Log {
	public static void b(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}

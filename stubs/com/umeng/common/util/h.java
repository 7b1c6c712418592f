package com.umeng.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Umeng SDK's date helper: a() gives the current date and time as
 * "yyyy-MM-dd HH:mm:ss" (com.umeng.analytics.a.n splits it at the space). Not the vendor's code.
 */
public class h {
	public static String a() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}

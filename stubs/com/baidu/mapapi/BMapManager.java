package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu map SDK's BMapManager: init() keeps the key and answers the listener on
 * the main thread as a working key would (permission state 0; no network error is reported).
 * Not the vendor's code.
 */
public class BMapManager {
	/** Permission state of a key that passed the check. */
	public static final int PERMISSION_OK = 0;

	private final Context context;
	private String key;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, final MKGeneralListener listener) {
		// Any key passes here; the Baidu SDK checks the key and reports a bad one.
		this.key = key;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onGetPermissionState(PERMISSION_OK);
				}
			});
		}
		return true;
	}
}

package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient: after start() it hands every registered
 * listener, on the main thread, the newest last known location of Android's LocationManager, or a
 * failed fix (both coordinates Double.MIN_VALUE) when there is none. Not the vendor's code.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String accessKey;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setAK(String accessKey) {
		this.accessKey = accessKey;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		// Reports once per start() from last known fixes only and never asks for a new fix, unlike
		// the Baidu SDK, which locates afresh.
		handler.post(new Runnable() {
			public void run() {
				BDLocation fix = locate();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(fix);
				}
			}
		});
	}

	private BDLocation locate() {
		BDLocation fix = new BDLocation();
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return fix;
		}
		Location newest = null;
		for (String provider : manager.getAllProviders()) {
			Location last;
			try {
				last = manager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				// no location permission: a failed fix
				last = null;
			}
			if (last != null && (newest == null || last.getTime() > newest.getTime())) {
				newest = last;
			}
		}
		if (newest != null) {
			fix.setLatitude(newest.getLatitude());
			fix.setLongitude(newest.getLongitude());
		}
		return fix;
	}
}

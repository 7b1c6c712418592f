/*
 * The process-wide Application. It starts the location client and crash handler in onCreate and
 * records itself as the static instance. It also keeps the registered activities in order, so they
 * can be finished one after another or all at once on exit. Map setup through initMap is done on
 * request rather than at startup.
 */
package com.mb.mayboon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.mb.mayboon.task.CrashHandler;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
	private static MyApplication instance;
	public LocationClient locationClient;
	public BMapManager mapManager;
	
	private List<Activity> activities = new LinkedList<Activity>();
	
	/**
	 * If this is called before onCreate has stored the system-created instance, it builds a plain
	 * MyApplication that is not attached to any context.
	 */
	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;		
		
		initLocation();		
		initAnalytics();
		
		// This posts message 0 to MyApplicationHandler after the location client and crash handler
		// are set up.
		handler.sendEmptyMessage(0);
	}
	
	Handler handler = new MyApplicationHandler(this);
	
	private void initLocation(){
		new Thread(new WarmupTask(this)).start();
		
		locationClient = new LocationClient(this.getApplicationContext());
		locationClient.setAK("YOUR_BAIDU_MAP_AK");
		locationClient.registerLocationListener(new MyApplication$LocationListener(this));
		locationClient.start();
	}	
	
	public void initMap(Context context) {
		// The BMapManager is created only once, but init runs again on every call.
		if (mapManager == null) {
			mapManager = new BMapManager(this.getApplicationContext());
		}
		MapInitListener listener = new MapInitListener(this);
		mapManager.init("YOUR_BAIDU_MAP_AK", listener);
	}
	
	final void startBackgroundTask(){
		new Thread(new BackgroundTask(this)).start();
	}
	
	private void initAnalytics(){
		CrashHandler.getInstance().init(this);
	}
	
	public void registerActivity(Activity activity){
		this.activities.add(activity);
	}
		
	

	/**
	 * Finishes and removes every activity registered before the given one, and stops when it is
	 * reached. For example, with [A, B, C] and C passed in, A and B are finished and the list
	 * becomes [C]. If the activity was never registered, all of them are finished.
	 */
	public void finishOtherActivities(Activity activity) {
		for(int i=0;i<this.activities.size();i++){
			if(activity == activities.get(i))
				break;
			this.activities.get(i).finish();
			this.activities.remove(i);
			// the next activity has moved into slot i
			i--;
		}
	}

	public void exitApp() {
		// Every registered activity is finished, then System.exit ends the process.
		for (Activity activity : activities) {
			activity.finish();
		}
		System.exit(0);
	}
}

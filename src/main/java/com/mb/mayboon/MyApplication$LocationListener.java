/*
 * Receives Baidu location fixes and stores the latitude and longitude in UserInfo.defaultAmount
 * and defaultRate, where LocalHospital reads them to center its map.
 */
package com.mb.mayboon;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.util.LogUtil;

public class MyApplication$LocationListener implements BDLocationListener {
	final MyApplication application;

	public MyApplication$LocationListener(MyApplication application) {
		this.application = application;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			double lat = location.getLatitude();
			double lng = location.getLongitude();
			// When both coordinates equal Double.MIN_VALUE, the stored values are left as they are
			// in both inner branches.
			if(lat == Double.MIN_VALUE && lng == Double.MIN_VALUE){
				if(UserInfo.defaultAmount != 0 && UserInfo.defaultAmount != Double.MIN_VALUE
						&& UserInfo.defaultRate != 0)
					return;
				else{						
				}
			}
			else{
				// The latitude goes into defaultAmount and the longitude into defaultRate.
				UserInfo.defaultAmount = location.getLatitude(); 
				UserInfo.defaultRate = location.getLongitude();	
				LogUtil.log(".........................User.lat:" + UserInfo.defaultAmount + 
						"......User.lng:" + UserInfo.defaultRate);
			}
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}

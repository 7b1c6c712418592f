package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener interface. Not the vendor's code.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}

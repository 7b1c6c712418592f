package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's start-up listener (network and key-check results). Not the
 * vendor's code.
 */
public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}

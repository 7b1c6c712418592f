/*
 * The retry action reloads the hospital page by calling owner.loadData again.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

/**
 * 重试
 *
 */
class HospitalRetryCallback implements SimpleCallback {
	final HospitalInfo owner;
	
	HospitalRetryCallback(HospitalInfo owner){
		this.owner = owner;
	}

	public void onDone() {
		owner.loadData();
	}
}

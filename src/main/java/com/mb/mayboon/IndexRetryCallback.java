/*
 * The retry action restarts the home page load by calling owner.startLoading.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

/**
 * 重试
 *
 */
class IndexRetryCallback implements SimpleCallback {
	final Index owner;
	
	IndexRetryCallback(Index owner){
		this.owner = owner;
	}

	public void onDone() {
		owner.startLoading();
	}
}

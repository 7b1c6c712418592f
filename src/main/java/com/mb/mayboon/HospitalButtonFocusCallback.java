/*
 * When the callback fires, moves focus, including touch-mode focus, to the hospital page's
 * recommend button.
 */
package com.mb.mayboon;

import com.mb.mayboon.view.DoneCallback;

/**
 * 实现按钮获取焦点
 *
 */
class HospitalButtonFocusCallback implements DoneCallback {
	final HospitalInfo owner;
	
	HospitalButtonFocusCallback(HospitalInfo owner){
		this.owner = owner;
	}

	public void onDone() {
		owner.recommendButton.requestFocus();
		owner.recommendButton.requestFocusFromTouch();
	}
}

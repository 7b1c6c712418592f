/*
 * Every message, whatever its code, moves focus and touch-mode focus to the hospital page's
 * collect button.
 */
package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

/**
 * 医院信息页面Handler
 *
 */
class HospitalFocusHandler extends Handler {
	final HospitalInfo owner;
	
	HospitalFocusHandler(HospitalInfo owner){
		this.owner = owner;
	}
	
	@Override
    public void handleMessage(Message msg) {
        owner.collectionButton.requestFocus();
        owner.collectionButton.requestFocusFromTouch();
    }
	
}

/*
 * Every message, whatever its what value, moves focus to the first tab of the owner's tab group.
 * requestFocusFromTouch also takes focus when the device is in touch mode.
 */
package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

class CollectionFocusHandler extends Handler {

	final UserCollection owner;
	
	CollectionFocusHandler(UserCollection owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message message) {
		this.owner.tabGroup.getChildAt(0).requestFocus();
		this.owner.tabGroup.getChildAt(0).requestFocusFromTouch();
	}

}

package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

class CollectionFocusHandler extends Handler {

	final UserCollection this$0;
	
	CollectionFocusHandler(UserCollection usercollection) {
		this.this$0 = usercollection;
	}
	
	@Override
	public void handleMessage(Message message) {
		// Moves focus to the first tab; requestFocusFromTouch also grants focus in touch mode.
		this.this$0.tabGroup.getChildAt(0).requestFocus();
		this.this$0.tabGroup.getChildAt(0).requestFocusFromTouch();
	}

}

package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

class UserMoreServerRetryListener implements SimpleCallback {

	final UserMoreServer this$0;
	
	UserMoreServerRetryListener(UserMoreServer usermoreserver) {
		this.this$0 = usermoreserver;
	}
	
	@Override
	public void onDone() {
		// Reloads the content after a retry.
		this.this$0.loadContent();
	}

}

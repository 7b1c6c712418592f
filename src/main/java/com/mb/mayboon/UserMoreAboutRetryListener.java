package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

class UserMoreAboutRetryListener implements SimpleCallback {

	final UserMoreAbout this$0;
	
	UserMoreAboutRetryListener(UserMoreAbout usermoreabout) {
		this.this$0 = usermoreabout;
	}
	
	@Override
	public void onDone() {
		// Reloads the content after a retry.
		this.this$0.loadContent();
	}

}

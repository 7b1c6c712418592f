/*
 * A retry from the loading view calls the owner's loadContent, which starts the about-us load
 * again.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

class UserMoreAboutRetryListener implements SimpleCallback {

	final UserMoreAbout owner;
	
	UserMoreAboutRetryListener(UserMoreAbout usermoreabout) {
		this.owner = usermoreabout;
	}
	
	@Override
	public void onDone() {
		this.owner.loadContent();
	}

}

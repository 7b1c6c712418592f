/*
 * A retry from the loading view calls the owner's loadContent, which starts the service-terms load
 * again.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

class UserMoreServerRetryListener implements SimpleCallback {

	final UserMoreServer owner;
	
	UserMoreServerRetryListener(UserMoreServer usermoreserver) {
		this.owner = usermoreserver;
	}
	
	@Override
	public void onDone() {
		this.owner.loadContent();
	}

}

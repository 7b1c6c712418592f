/*
 * Runs the welcome screen's steps by message code. Code 0 loads splash data. Code 1 unlocks keys
 * and hides the animation image. Codes 2 and 6 exit the app. Codes 3 and 4 start and stop the
 * frame animation. Code 5 opens Index and closes the welcome screen. Other codes are ignored.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class WelcomeHandler extends Handler {

	final Welcome owner;
	
	WelcomeHandler(Welcome welcome) {
		this.owner = welcome;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			this.owner.loadSplashData();
			break;
		case 1:			
			this.owner.keysLocked = false;
			this.owner.animationImage.setVisibility(View.GONE);
			break;
		case 2:
			MyApplication.getInstance().exitApp();
			break;
		case 3:
			this.owner.frameAnimation.start();
			break;
		case 4:
			this.owner.frameAnimation.stop();
			break;
		case 5:
			Intent intent = new Intent(this.owner, Index.class);
			this.owner.startActivity(intent);
			this.owner.finish();
			break;
		case 6:
			MyApplication.getInstance().exitApp();
			break;
		}
	}
	
}

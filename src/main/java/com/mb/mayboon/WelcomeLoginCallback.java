/*
 * Registers this device. execute stores the reply for the device model and id in the owner's
 * startupData. When the reply has a UserId, onSuccess saves the user info and sends message 5 at
 * once, which opens the index screen. A null reply or one without a UserId shows the network retry
 * dialog instead.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DeviceUtil;
import com.mb.mayboon.util.DialogUtil;

class WelcomeLoginCallback implements TaskListener {

	final Welcome owner;
	
	WelcomeLoginCallback(Welcome welcome) {
		this.owner = welcome;
	}
	
	@Override
	public void onSuccess() {
		if (this.owner.startupData != null && 
				this.owner.startupData.get("UserId") != null) {
			UserInfo.saveUserInfo(this.owner, this.owner.startupData);
			this.owner.stepHandler.sendEmptyMessageDelayed(5, 0L);
		}else {
			DialogUtil.showNetErrorRetry(this.owner);
		}
	}

	@Override
	public void execute() {
		this.owner.startupData = UserApi.registerByEquipment(
				DeviceUtil.getDeviceModel(), 
				DeviceUtil.getDeviceId2(this.owner));
	}

	@Override
	public void onComplete() {
		
	}

}

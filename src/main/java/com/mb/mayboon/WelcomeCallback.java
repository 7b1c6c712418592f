/*
 * Checks whether this device is already registered. execute stores the reply for the device model
 * and id in the owner's startupData. onSuccess saves the user info when the reply has a UserId.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DeviceUtil;

class WelcomeCallback implements TaskListener {

	final Welcome owner;
	
	WelcomeCallback(Welcome welcome) {
		this.owner = welcome;
	}
	
	@Override
	public void onSuccess() {
		if (this.owner.startupData != null && 
				this.owner.startupData.get("UserId") != null) {
			UserInfo.saveUserInfo(this.owner, this.owner.startupData);
		}
		// This check runs after the save. With no user instance the owner loads startup data;
		// otherwise message 5 opens the index screen after 2000 ms.
		if (UserInfo.instance == null) {
			this.owner.loadStartupData();
		}else {
			this.owner.stepHandler.sendEmptyMessageDelayed(5, 2000L);
		}
	}

	@Override
	public void execute() {
		this.owner.startupData = UserApi.checkEquipmentRegister(
				DeviceUtil.getDeviceModel(), 
				DeviceUtil.getDeviceId2(this.owner));
	}

	@Override
	public void onComplete() {
		
	}

}

package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DeviceUtil;

class WelcomeCallback implements TaskListener {

	final Welcome this$0;
	
	WelcomeCallback(Welcome welcome) {
		this.this$0 = welcome;
	}
	
	@Override
	public void onSuccess() {
		// A reply saves the user only when it carries a UserId.
		if (this.this$0.startupData != null && 
				this.this$0.startupData.get("UserId") != null) {
			UserInfo.saveUserInfo(this.this$0, this.this$0.startupData);
		}
		// If no user is saved yet, loadStartupData goes on to register this device; otherwise
		// Index opens after 2 seconds.
		if (UserInfo.instance == null) {
			this.this$0.loadStartupData();
		}else {
			this.this$0.stepHandler.sendEmptyMessageDelayed(5, 2000L);
		}
	}

	@Override
	public void execute() {
		this.this$0.startupData = UserApi.checkEquipmentRegister(
				DeviceUtil.getDeviceModel(), 
				DeviceUtil.getDeviceId2(this.this$0));
	}

	@Override
	public void onComplete() {
		
	}

}

package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DeviceUtil;
import com.mb.mayboon.util.DialogUtil;

class WelcomeLoginCallback implements TaskListener {

	final Welcome this$0;
	
	WelcomeLoginCallback(Welcome welcome) {
		this.this$0 = welcome;
	}
	
	@Override
	public void onSuccess() {
		// A UserId means registration succeeded, so Index opens at once; otherwise the retry
		// dialog is shown.
		if (this.this$0.startupData != null && 
				this.this$0.startupData.get("UserId") != null) {
			UserInfo.saveUserInfo(this.this$0, this.this$0.startupData);
			this.this$0.stepHandler.sendEmptyMessageDelayed(5, 0L);
		}else {
			DialogUtil.showNetErrorRetry(this.this$0);
		}
	}

	@Override
	public void execute() {
		// Registers the device by model and id, off the UI thread.
		this.this$0.startupData = UserApi.registerByEquipment(
				DeviceUtil.getDeviceModel(), 
				DeviceUtil.getDeviceId2(this.this$0));
	}

	@Override
	public void onComplete() {
		
	}

}

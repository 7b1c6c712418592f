/*
 * Logs in with the phone number and code entered on PersonalCenter. execute sends them to
 * UserApi.login with the device model and id and stores the reply map in the owner's values.
 * onSuccess closes the progress dialog. On ErrorCode "0" it parses the Body JSON, saves it as the
 * user info and refreshes the screen; otherwise it shows ErrorDesc in a tip. onComplete shows the
 * network retry dialog.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DeviceUtil;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.JsonUtil;

import java.util.Map;

class PersonalCenterCallback implements TaskListener {

	final PersonalCenter owner;
	
	PersonalCenterCallback(PersonalCenter personalcenter) {
		this.owner = personalcenter;
	}
		
	@Override
	public void onSuccess() {
		this.owner.progressDialog.cancel();
		// A null reply only closes the progress dialog and shows nothing else.
		if (this.owner.values != null) {
			String errorCode = this.owner.values.get("ErrorCode");
			String errorDesc = this.owner.values.get("ErrorDesc");
			// The constant comes first, so a missing ErrorCode counts as an error rather than
			// throwing.
			if ("0".equals(errorCode)) {	//服务端返回登录成功
				String body = this.owner.values.get("Body");
				Map<String, String> userInfo = JsonUtil.parseJsonObject(body);
				UserInfo.saveUserInfo(this.owner, userInfo);
				this.owner.refreshUserInfo();
			}else {							//服务端返回异常
				DialogUtil.showTips(this.owner, this.owner.getString(R.string.prompt), errorDesc);
			}
		}
	}

	@Override
	public void execute() {
		this.owner.values = UserApi.login(this.owner.phoneNumberToVerify, this.owner.codeInput, 
				DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(this.owner));
	}

	@Override
	public void onComplete() {
		DialogUtil.showNetErrorRetry(this.owner);
	}

}

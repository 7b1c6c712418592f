package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DeviceUtil;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.JsonUtil;

import java.util.Map;

/**
 * Login task for the personal center: execute runs the request, onSuccess applies the reply,
 * onComplete shows the retry dialog.
 */
class PersonalCenterCallback implements TaskListener {

	final PersonalCenter this$0;
	
	PersonalCenterCallback(PersonalCenter personalcenter) {
		this.this$0 = personalcenter;
	}
		
	@Override
	public void onSuccess() {
		this.this$0.progressDialog.cancel();
		if (this.this$0.values != null) {
			String errorCode = this.this$0.values.get("ErrorCode");
			String errorDesc = this.this$0.values.get("ErrorDesc");
			// An ErrorCode of exactly "0" means the login succeeded; any other value, or a missing
			// one, shows ErrorDesc instead.
			if ("0".equals(errorCode)) {	//服务端返回登录成功
				String body = this.this$0.values.get("Body");
				Map<String, String> userInfo = JsonUtil.parseJsonObject(body);
				// The user info is saved before refreshUserInfo so the refresh reads the new
				// values.
				UserInfo.saveUserInfo(this.this$0, userInfo);
				this.this$0.refreshUserInfo();
			}else {							//服务端返回异常
				DialogUtil.showTips(this.this$0, this.this$0.getString(R.string.prompt), errorDesc);
			}
		}
	}

	@Override
	public void execute() {
		this.this$0.values = UserApi.login(this.this$0.phoneNumberToVerify, this.this$0.codeInput, 
				DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(this.this$0));
	}

	@Override
	public void onComplete() {
		DialogUtil.showNetErrorRetry(this.this$0);
	}

}

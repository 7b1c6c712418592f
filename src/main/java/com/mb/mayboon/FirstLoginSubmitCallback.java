package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DeviceUtil;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.JsonUtil;

/**
 * Registers phoneNumber with verifyCode. When ErrorCode is "0" the returned user is saved and the
 * profile page follows; otherwise (a wrong code, for one) ErrorDesc is shown.
 */
class FirstLoginSubmitCallback implements TaskListener {

	final FirstLogin owner;

	FirstLoginSubmitCallback(FirstLogin owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.userInfo = UserApi.registerByMobile(owner.phoneNumber, owner.verifyCode,
				DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(owner));
	}

	@Override
	public void onSuccess() {
		owner.progressDialog.cancel();
		if ("0".equals(owner.userInfo.get("ErrorCode"))) {
			UserInfo.saveUserInfo(owner, JsonUtil.parseJsonObject(owner.userInfo.get("Body")));
			owner.codeCountDown.cancel();
			owner.pageFlipper.showNext();
		} else {
			DialogUtil.showTips(owner, owner.getString(R.string.prompt),
					owner.userInfo.get("ErrorDesc"));
		}
	}

	@Override
	public void onComplete() {
		// ProgressThread has already shown the network dialog.
		owner.progressDialog.cancel();
	}
}

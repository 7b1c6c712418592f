package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DeviceUtil;
import com.mb.mayboon.util.DialogUtil;

/**
 * Enters without a phone number: registers this device as WelcomeLoginCallback does, saves the
 * user it gets and goes on to Welcome.
 */
class FirstLoginCallback implements TaskListener {

	final FirstLogin owner;

	FirstLoginCallback(FirstLogin owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		// This runs in the task's execute step; the reply stays in owner.userInfo for onSuccess to
		// read.
		owner.userInfo = UserApi.registerByEquipment(DeviceUtil.getDeviceModel(),
				DeviceUtil.getDeviceId2(owner));
	}

	@Override
	public void onSuccess() {
		// The loading dialog is only shown when the user skipped registration.
		if (owner.progressDialog != null) {
			owner.progressDialog.cancel();
		}
		// A reply without a UserId counts as failure, so nothing is saved and the retry dialog is
		// shown.
		if (owner.userInfo != null && owner.userInfo.get("UserId") != null) {
			// The user is saved first, so Welcome starts with the stored user.
			UserInfo.saveUserInfo(owner, owner.userInfo);
			owner.goToWelcome();
		} else {
			DialogUtil.showNetErrorRetry(owner);
		}
	}

	@Override
	public void onComplete() {
		// ProgressThread has already shown the network dialog.
		if (owner.progressDialog != null) {
			owner.progressDialog.cancel();
		}
	}
}

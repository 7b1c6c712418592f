package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.dialog.AlreadyRegisteredDialog;
import com.mb.mayboon.dialog.RegisterSuccessDialog;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DeviceUtil;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.JsonUtil;

/**
 * Registers phoneNumber with verifyCode. When ErrorCode is "0" the returned user is saved and a
 * dialog leads on to the profile page; when the number already has an account, that account is
 * saved and a dialog leads in. Otherwise (a wrong code, for one) ErrorDesc is shown.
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
		// A missing ErrorCode matches neither "0" nor "1001" and falls through to ErrorDesc.
		String errorCode = owner.userInfo.get("ErrorCode");
		// "1001": the number already has an account; the reply carries it, now bound to this device.
		boolean alreadyRegistered = "1001".equals(errorCode);
		if ("0".equals(errorCode) || alreadyRegistered) {
			// Both outcomes save Body as the current user before any dialog shows, so leaving by
			// either button keeps the login.
			UserInfo.saveUserInfo(owner, JsonUtil.parseJsonObject(owner.userInfo.get("Body")));
			// Cancelling the resend countdown means its onFinish never runs, so the resend button
			// is no longer changed.
			owner.codeCountDown.cancel();
			if (alreadyRegistered) {
				AlreadyRegisteredDialog dialog = new AlreadyRegisteredDialog(owner);
				dialog.show();
				// The flag tells the button which way to go: true enters Welcome, and false flips
				// to the profile page.
				dialog.setOkListener(new FirstLoginRegisteredListener(owner, dialog, true));
			} else {
				RegisterSuccessDialog dialog = new RegisterSuccessDialog(owner);
				dialog.show();
				dialog.setNextListener(new FirstLoginRegisteredListener(owner, dialog, false));
			}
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

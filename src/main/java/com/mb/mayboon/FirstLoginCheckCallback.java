package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DialogUtil;

/**
 * Sends the registration code to phoneNumber. When ErrorCode is "0" the first send moves on to
 * the code page, and every send starts the resend wait; otherwise ErrorDesc is shown.
 */
class FirstLoginCheckCallback implements TaskListener {

	final FirstLogin owner;

	FirstLoginCheckCallback(FirstLogin owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.userInfo = UserApi.sendRegCode(owner.phoneNumber);
	}

	@Override
	public void onSuccess() {
		// progressDialog is cancelled without a null check, so it must be set before this task
		// runs.
		owner.progressDialog.cancel();
		// A missing ErrorCode fails this comparison and shows ErrorDesc.
		if ("0".equals(owner.userInfo.get("ErrorCode"))) {
			// A resend is made from the code page, which is already showing.
			if (!owner.resendCode) {
				owner.pageFlipper.showNext();
			}
			owner.resendButton.setEnabled(false);
			// The countdown starts on every successful send, the first or a resend, so the resend
			// button stays off until the wait ends.
			owner.codeCountDown.start();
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

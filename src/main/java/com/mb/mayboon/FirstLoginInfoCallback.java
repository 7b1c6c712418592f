package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.JsonUtil;

/**
 * Sends the profile page as PersonalCenterSubmitCallback does. When ErrorCode is "0" the returned
 * user is saved and Welcome follows.
 */
class FirstLoginInfoCallback implements TaskListener {

	final FirstLogin owner;

	FirstLoginInfoCallback(FirstLogin owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		// The checked rbMan button sends "1", anything else sends "2".
		owner.userInfo = UserApi.updateUserInfo(owner.getName(),
				owner.sexGroup.getCheckedRadioButtonId() == R.id.rbMan ? "1" : "2",
				owner.getBirthday());
	}

	@Override
	public void onSuccess() {
		// progressDialog is cancelled without a null check, so it must be set before this task
		// runs.
		owner.progressDialog.cancel();
		if ("0".equals(owner.userInfo.get("ErrorCode"))) {
			// The saved user is the Body field of the reply, parsed as JSON, not the reply itself.
			UserInfo.saveUserInfo(owner, JsonUtil.parseJsonObject(owner.userInfo.get("Body")));
			owner.goToWelcome();
		} else {
			// Any other ErrorCode shows the same complete-the-information tip; ErrorDesc is not
			// shown.
			DialogUtil.showTips(owner, owner.getString(R.string.prompt_error_message),
					owner.getString(R.string.please_complete_the_infomation));
		}
	}

	@Override
	public void onComplete() {
		// ProgressThread has already shown the network dialog.
		owner.progressDialog.cancel();
	}
}

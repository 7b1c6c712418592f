/*
 * Submits the phone number and the entered code to change the user's mobile. If ErrorCode is "0",
 * the returned Body is saved as user info and the screen is refreshed. Otherwise the server's
 * ErrorDesc is shown and the code field is cleared. onComplete shows the network retry dialog.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.JsonUtil;

class PersonalCenterLoginCallback implements TaskListener
{
    final PersonalCenter owner;

    PersonalCenterLoginCallback(PersonalCenter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess()
    {
        owner.progressDialog.cancel();
        // A null values map closes the progress dialog and does nothing more.
        if (owner.values != null)
        {
            String code = owner.values.get("ErrorCode");
            String msg = owner.values.get("ErrorDesc");
            if ("0".equals(code))
            {
                UserInfo.saveUserInfo(owner, JsonUtil.parseJsonObject(owner.values.get("Body")));
                owner.refreshUserInfo();
            }
            else
            {
                DialogUtil.showTips(owner, owner.getString(R.string.prompt), msg);
                owner.codeEdit.setText("");
            }
        }
    }

    @Override
    public void execute()
    {
        owner.values = UserApi.updateMobile(owner.phoneNumberToVerify, owner.codeInput);
    }

    @Override
    public void onComplete()
    {
        DialogUtil.showNetErrorRetry(owner);
    }
}

/*
 * Sends the edited name, sex and birthday to update the profile. If ErrorCode is "0", the returned
 * Body is saved and the screen is refreshed. Any other code shows a fixed prompt to complete the
 * information, and a null result shows the network retry dialog, as onComplete does.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.JsonUtil;

class PersonalCenterSubmitCallback implements TaskListener
{
    final PersonalCenter owner;

    PersonalCenterSubmitCallback(PersonalCenter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess()
    {
        // progressDialog can be null here, so it is only cancelled when it exists.
        if (owner.progressDialog != null)
            owner.progressDialog.cancel();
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
                DialogUtil.showTips(owner, owner.getString(R.string.prompt_error_message), owner.getString(R.string.please_complete_the_infomation));
            }
        }
        else
            DialogUtil.showNetErrorRetry(owner);
    }

    @Override
    public void execute()
    {
        // Sex is sent as "1" when the man button is checked and "2" for any other state, including
        // nothing checked.
        owner.values = UserApi.updateUserInfo(owner.getNameInput(),
                                              owner.sexGroup.getCheckedRadioButtonId() == R.id.rbMan ? "1" : "2",
                                              owner.getBirthdayInput());
    }

    @Override
    public void onComplete()
    {
        DialogUtil.showNetErrorRetry(owner);
    }
}

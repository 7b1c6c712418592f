/*
 * Requests a login code for the phone number, then moves the flipper to its next page, sets
 * viewState to 1 and clears the code field. The reply to the request is not read. onComplete shows
 * the network retry dialog.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DialogUtil;

class PersonalCenterVerifyCallback implements TaskListener
{
    final PersonalCenter owner;

    PersonalCenterVerifyCallback(PersonalCenter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess()
    {
        owner.progressDialog.cancel();
        owner.viewFlipper.showNext();
        owner.viewState = 1;
        owner.codeEdit.setText("");
    }

    @Override
    public void execute()
    {
        UserApi.sendLoginCode(owner.phoneNumberToVerify);
    }

    @Override
    public void onComplete()
    {
        DialogUtil.showNetErrorRetry(owner);
    }
}

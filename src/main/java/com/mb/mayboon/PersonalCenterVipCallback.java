/*
 * Asks the server to send a code to the phone number. ErrorCode "1001" opens a dialog asking
 * whether to replace the login, with VipReplaceConfirmListener and VipCancelListener as its
 * buttons. Any other code sets codeMode to 1 and moves the flipper to the next page with viewState
 * 1. A null result, like onComplete, shows the network retry dialog.
 */
package com.mb.mayboon;

import android.app.AlertDialog;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DialogUtil;

class PersonalCenterVipCallback implements TaskListener
{
    final PersonalCenter owner;

    PersonalCenterVipCallback(PersonalCenter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess()
    {
        owner.progressDialog.cancel();
        if (owner.values != null)
        {
            String code = owner.values.get("ErrorCode");
            String msg = owner.values.get("ErrorDesc");
            // The same dialog instance goes to showNextDialog and to both listeners, so either
            // button dismisses that dialog.
            AlertDialog dialog = new AlertDialog.Builder(owner).create();
            if ("1001".equals(code))
                DialogUtil.showNextDialog(owner, owner.phoneNumberToVerify + "",
                                          "手机号用户已是VIP用户，是否替换登录",
                                          new VipReplaceConfirmListener(this,
                                                                        dialog), new VipCancelListener(this,
                                                                                                       dialog), dialog);
            else
            {
                owner.codeMode = 1;
                owner.viewFlipper.showNext();
                owner.viewState = 1;
            }
        }
        else
            DialogUtil.showNetErrorRetry(owner);
    }

    @Override
    public void execute()
    {
        owner.values = UserApi.sendMobileCode(owner.phoneNumberToVerify);
    }

    @Override
    public void onComplete()
    {
        DialogUtil.showNetErrorRetry(owner);
    }
}

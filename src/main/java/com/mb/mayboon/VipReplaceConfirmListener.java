/*
 * Confirm button for the replace-login dialog. Through the callback's owner, it dismisses the
 * dialog, asks the screen to send the login change code, then sets codeMode to 0.
 */
package com.mb.mayboon;

import android.app.AlertDialog;
import android.view.View;

class VipReplaceConfirmListener implements View.OnClickListener
{
    final PersonalCenterVipCallback callback;
    private final AlertDialog dialog;

    VipReplaceConfirmListener(PersonalCenterVipCallback callback, AlertDialog dialog)
    {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        callback.owner.sendLoginChangeCode();
        callback.owner.codeMode = 0;
    }
}

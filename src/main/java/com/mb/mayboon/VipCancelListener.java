/*
 * Cancel button for the replace-login dialog. It dismisses the dialog and changes nothing else, so
 * codeMode and the flipper page stay as they were.
 */
package com.mb.mayboon;

import android.app.AlertDialog;
import android.view.View;

class VipCancelListener implements android.view.View.OnClickListener
{
    final PersonalCenterVipCallback callback;
    private final AlertDialog dialog;

    VipCancelListener(PersonalCenterVipCallback callback, AlertDialog dialog)
    {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}

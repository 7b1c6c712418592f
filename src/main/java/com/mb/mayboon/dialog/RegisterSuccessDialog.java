/*
 * Shows a dialog with the user's mobile number from UserInfo.instance and a Next button whose
 * click handler the caller attaches.
 */
package com.mb.mayboon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.entity.UserInfo;

public class RegisterSuccessDialog extends Dialog {
    private Button nextButton;
    private TextView phoneText;
    
    public RegisterSuccessDialog(Context context) {
        super(context, R.style.MyDialog);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_success);
        initViews();
    }
    
    private void initViews() {
        nextButton = (Button) findViewById(R.id.btnNext);
        phoneText = (TextView) findViewById(R.id.tvDisplayPhoneNumber);
        // The number is read once when the dialog is created, so later changes to UserInfo do not
        // appear in this dialog.
        phoneText.setText(UserInfo.instance.getMobilePhone());
    }
    
    /**
     * nextButton is only bound in onCreate, so call this once the dialog has been created, for
     * instance after show(); before that it is null.
     */
    public void setNextListener(View.OnClickListener listener) {
        nextButton.setOnClickListener(listener);
    }
}

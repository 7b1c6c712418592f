/*
 * Shows a dialog with the user's mobile number from UserInfo.instance and an OK button whose click
 * handler the caller supplies. Each time it is shown, it widens its window to the full display
 * width.
 */
package com.mb.mayboon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.entity.UserInfo;

public class AlreadyRegisteredDialog extends Dialog {
    private Button okButton;
    private TextView phoneText;
    
    /**
     * Kept so that show() can cast it to Activity to read the display metrics, so it must be an
     * Activity.
     */
    private Context context;
    
    public AlreadyRegisteredDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_already_register);
        initViews();
    }
    
    private void initViews() {
        okButton = (Button) findViewById(R.id.btnOk);
        phoneText = (TextView) findViewById(R.id.tvDisplayPhoneNumber);
        phoneText.setText(UserInfo.instance.getMobilePhone());
    }
    
    /**
     * okButton is only bound in onCreate, so call this after the dialog has been created, for
     * example after show(); before that okButton is null.
     */
    public void setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }
    
    @Override
    public void show() {
        super.show();
        // The width is set after super.show() so that the window and its attributes exist; the
        // height keeps whatever the layout and theme give it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);
    }
}

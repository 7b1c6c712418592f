/*
 * Shows the signed-in user's profile and lets the user edit it, bind a mobile number or change the
 * login number. Its pages are children of one ViewFlipper: page 0 shows the stored values, page 1
 * edits name, birthday and sex, and page 2 takes a phone number. All values are read from the
 * shared UserInfo.instance. Each server request runs on a ProgressThread whose listener is a
 * callback object given this activity, and the latest loading dialog is kept in progressDialog.
 * codeMode decides what a submitted code does, and viewState tells the back key whether to return
 * to page 0 or finish.
 */
package com.mb.mayboon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mb.mayboon.dialog.YearMonthDayPickerDialog;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.InputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenter extends BaseActivity implements
        View.OnClickListener {
    int age = 20;
    /** 手机号码 **/
    String phoneNumberToVerify = "";
    /** 手机验证码 */
    String codeInput = "";
    Map<String, String> values = new HashMap<String, String>();
    /** 验证码模式，0为更换登录，否则为验证验证码 */
    int codeMode = 0;
    /** 当前页面 0为首页，1为其他页面 */
    int viewState = 0;
    private Button inputPhoneButton;
    private Button changeLoginButton;
    private Button updateUserInfoButton;
    private Button saveUserInfoButton;
    private Button sendPhoneButton;
    private Button sendCodeButton;
    private TextView displayPhoneNumber;
    private TextView hintPhoneNumber;
    private TextView displayName;
    private TextView displayBirthday;
    private TextView displaySex;
    private TextView hintInputPhoneNumber;
    private ImageView errorPhoneIcon;
    private TextView errorPhoneText;
    private TextView phoneNumber;
    private TextView friendlyReminder;
    private TableLayout infoLayout;
    private List<RelativeLayout> pages;
    private EditText nameEdit;
    private EditText inputPhoneEdit;
    RadioGroup sexGroup;
    EditText codeEdit;
    EditText birthdayEdit;
    Dialog progressDialog;
    ViewFlipper viewFlipper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_information);
        initData();
        initViews();
        // collectPages reads the children of viewFlipper, which initViews assigns, so it must run
        // after initViews.
        collectPages();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        addFocusListeners();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        viewFlipper = (ViewFlipper) findViewById(R.id.vfPersonalCenter);
        initMainViews();
        initEditViews();
        initErrorViews();
        initCodeViews();
    }

    /**
     * 初试化首页控件
     */
    private void initMainViews() {
        displayPhoneNumber = (TextView) findViewById(R.id.tvDisplayPhoneNumber);
        phoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
        friendlyReminder = (TextView) findViewById(R.id.tvFriendlyReminder);
        infoLayout = (TableLayout) findViewById(R.id.tlLayout);
        hintInputPhoneNumber = (TextView) findViewById(R.id.tvHintInputPhoneNumber);
        updateUserInfoButton = (Button) findViewById(R.id.btnUpdateUserInfo);
        updateUserInfoButton.setOnClickListener(this);
        inputPhoneButton = (Button) findViewById(R.id.btnInputPhoneNumber);
        inputPhoneButton.setOnClickListener(this);
        changeLoginButton = (Button) findViewById(R.id.btnChangeLogin);
        changeLoginButton.setOnClickListener(this);
        // updatePhoneState uses the buttons, hints, infoLayout and friendlyReminder looked up just
        // above, so it cannot move before those lookups.
        updatePhoneState();
        String pNumber = UserInfo.instance.getMobilePhone();
        // A stored number equal to the text "null", or one that is blank after trimming, is shown
        // as an empty field.
        if (pNumber.equals("null")||null==pNumber||pNumber.trim().isEmpty()) {
            displayPhoneNumber.setText("");
        } else {
            displayPhoneNumber.setText(pNumber);
        }
        displayName = (TextView) findViewById(R.id.tvDisplayName);
        displayName.setText(UserInfo.instance.getNickName());
        displayBirthday = (TextView) findViewById(R.id.tvDisplayBirthday);
        displayBirthday.setText(UserInfo.instance.getBirthday());
        displaySex = (TextView) findViewById(R.id.tvDisplaySex);
        // Gender ordinal 0 is shown as male, and any other ordinal as female.
        displaySex.setText(UserInfo.instance.getGender().ordinal() == 0 ? getString(R.string.male)
                : getString(R.string.female));
    }

    /**
     * Switches page 0 between two states. An empty nickname hides the info table and shows the
     * reminder. A missing number (empty, blank or the text "null") shows the bind button and hint;
     * a stored number shows the change-login button, its label and the number. onClick later reads
     * changeLoginButton's visibility to choose between changing and binding.
     */
    private void updatePhoneState() {
        String name = UserInfo.instance.getNickName();
        if (name.length()<1) {
            infoLayout.setVisibility(View.INVISIBLE);
            friendlyReminder.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            friendlyReminder.setVisibility(View.INVISIBLE);
        }
        String phoneNumber = UserInfo.instance.getMobilePhone();
        if (phoneNumber.length()<1||phoneNumber.equals("null")||null==phoneNumber||phoneNumber.trim().isEmpty()) {
            inputPhoneButton.setVisibility(View.VISIBLE);
            changeLoginButton.setVisibility(View.INVISIBLE);
            hintInputPhoneNumber.setVisibility(View.VISIBLE);
            this.phoneNumber.setVisibility(View.INVISIBLE);
            displayPhoneNumber.setVisibility(View.INVISIBLE);
        } else {
            inputPhoneButton.setVisibility(View.INVISIBLE);
            changeLoginButton.setVisibility(View.VISIBLE);
            hintInputPhoneNumber.setVisibility(View.INVISIBLE);
            this.phoneNumber.setVisibility(View.VISIBLE);
            displayPhoneNumber.setVisibility(View.VISIBLE);
            displayPhoneNumber.setText(UserInfo.instance.getMobilePhone());
        }
    }

    /**
     * 初始化个人信息的数据控件
     */
    private void initEditViews() {
        sexGroup = (RadioGroup) findViewById(R.id.rgSex);
        nameEdit = (EditText) findViewById(R.id.etName);
        birthdayEdit = (EditText) findViewById(R.id.etBirthday);
        saveUserInfoButton = (Button) findViewById(R.id.btnSaveUserInfo);
        fillUserInfo();
        // TYPE_NULL stops the keyboard from editing the birthday, so its text comes only from the
        // picker opened by the click listener below.
        birthdayEdit.setInputType(InputType.TYPE_NULL);
        birthdayEdit.setOnClickListener(this);
        saveUserInfoButton.setOnClickListener(this);
    }

    /**
     * 为页面填充用户信息
     */
    private void fillUserInfo() {
        // The edit field is filled from getDisplayName, while page 0 shows getNickName.
        nameEdit.setText(UserInfo.instance.getDisplayName());
        birthdayEdit.setText(UserInfo.instance.getBirthday());
        // Gender ordinal 0 checks rbMan, and any other ordinal checks rbWoman, matching the text
        // shown on page 0.
        sexGroup.check(UserInfo.instance.getGender().ordinal() == 0 ? R.id.rbMan
                : R.id.rbWoman);
    }

    /**
     * 初始化设置绑定手机验证码的错误提示控件
     */
    private void initErrorViews() {
        errorPhoneIcon = (ImageView) findViewById(R.id.ivError_PhoneNumber);
        // The error icon and text start hidden and are shown only when validatePhoneNumber returns
        // a message.
        errorPhoneIcon.setVisibility(View.GONE);
        errorPhoneText = (TextView) findViewById(R.id.tvError_PhoneNumber);
        errorPhoneText.setVisibility(View.GONE);
        inputPhoneEdit = (EditText) findViewById(R.id.etInputPhoneNumber);
        sendPhoneButton = (Button) findViewById(R.id.btnSendPhoneNumber);
        sendPhoneButton.setOnClickListener(this);
    }

    /**
     * 初始化验证码验证的控件
     */
    private void initCodeViews() {
        hintPhoneNumber = (TextView) findViewById(R.id.tvHintPhoneNumber);
        codeEdit = (EditText) findViewById(R.id.etCode);
        sendCodeButton = (Button) findViewById(R.id.btnSendCode);
        sendCodeButton.setOnClickListener(this);
    }

    /**
     * 获得ViewFlipper的所有子View
     */
    private void collectPages() {
        // Pages are kept in child order. Each child is cast to RelativeLayout, so a child of
        // another type throws ClassCastException here.
        pages = new ArrayList<RelativeLayout>();
        int count = this.viewFlipper.getChildCount();
        for (int i = 0; i < count; i++) {
            pages.add((RelativeLayout) this.viewFlipper.getChildAt(i));
        }
    }
    

    /**
     * 控件监听处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etBirthday:
                showBirthdayPicker();
                break;
            case R.id.btnInputPhoneNumber:
                // Page 2 is the phone-number entry. viewState 1 makes the back key return to page
                // 0 instead of finishing.
                viewFlipper.setDisplayedChild(2);
                viewState = 1;
                break;
            case R.id.btnChangeLogin:
                viewFlipper.setDisplayedChild(2);
                viewState = 1;
                // Changing the login number starts from an empty field, unlike binding, which
                // keeps whatever was typed before.
                inputPhoneEdit.setText("");
                break;
            case R.id.btnUpdateUserInfo:
                viewFlipper.setDisplayedChild(1);
                viewState = 1;
                // Refilling from UserInfo replaces edits that were left unsaved on an earlier
                // visit to page 1.
                fillUserInfo();
                break;
            case R.id.btnSaveUserInfo:
                // The Chinese-name check runs first. The empty-field check is reached only for a
                // name that passed it, and both must pass before anything is submitted.
                if(!InputValidator.isValidChineseName(getNameInput())){
                    DialogUtil.showTips(this, getString(R.string.prompt_infomation),
                            getString(R.string.name_is_chinese_characters));
                }else if(getBirthdayInput().equals("")||getNameInput().equals("")){
                    DialogUtil.showTips(this, getString(R.string.prompt_error_message), getString(R.string.please_complete_the_infomation));
                }else{
                    submitUserInfo();
                }
                break;
            case R.id.btnSendPhoneNumber:
                if(changeLoginButton.getVisibility()==View.VISIBLE){ //已有登录手机号时为更换登录号码
                    if(getPhoneInput().equals("")||getPhoneInput()==null){
                        DialogUtil.showTips(this, getString(R.string.prompt_infomation),
                                getString(R.string.prompt_mobile_number_isnull));
                    }else if(getPhoneInput().equals(UserInfo.instance.getMobilePhone())){
                        DialogUtil.showTips(this, getString(R.string.prompt_infomation),
                                getString(R.string.phonenumber_islogin));
                        viewFlipper.setDisplayedChild(0);
                        viewState=0;
                    }else{
                        sendLoginChangeCode();
                    }
                }else{
                    // The branches differ only in the request: when no login number is stored, the
                    // number is sent for binding.
                    if(getPhoneInput().equals("")||getPhoneInput()==null){
                        DialogUtil.showTips(this, getString(R.string.prompt_infomation),
                                getString(R.string.prompt_mobile_number_isnull));
                    }else{
                        sendPhoneVerification();
                    }
                }
                break;
            case R.id.btnSendCode:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
                // A code that passes the six-digit check is routed by codeMode: 0 goes to
                // changeLogin and any other value goes to verifyCode.
                if(!InputValidator.isValidSixDigitCode(getCodeInput())){
                    DialogUtil.showTips(this, getString(R.string.prompt_infomation),
                            getString(R.string.code_is_not_null));
                }else if(codeMode==0){
                    changeLogin();
                }else{
                    verifyCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传用户信息
     */
    private void submitUserInfo() {
        // The thread is started before the loading dialog is shown. progressDialog always holds
        // the dialog of the latest request, because each request overwrites it.
        ProgressThread thread = new ProgressThread(this);
        thread.setListener(new PersonalCenterSubmitCallback(this));
        thread.start();
        progressDialog = DialogUtil.showLoading(this,
                getString(R.string.user_data_is_submitted));
    }

    /**
     * 向后台发送手机验证code请求
     */
    private void sendPhoneVerification() {
        // validatePhoneNumber returns null for an accepted number; otherwise the message it
        // returns is shown beside the field.
        String errorMessage = InputValidator
                .validatePhoneNumber(getPhoneInput());
        if (errorMessage != null) {
            errorPhoneText.setText(errorMessage);
            errorPhoneIcon.setVisibility(View.VISIBLE);
            errorPhoneText.setVisibility(View.VISIBLE);
        } else {
            // The trimmed number is stored in phoneNumberToVerify and formatted into the hint on
            // the code page before the request thread starts.
            phoneNumberToVerify = getPhoneInput();
            hintPhoneNumber.setText(
                    String.format(
                            getString(R.string.the_code_sended_phone_),
                            phoneNumberToVerify));
            errorPhoneIcon.setVisibility(View.GONE);
            errorPhoneText.setVisibility(View.GONE);
            ProgressThread thread = new ProgressThread(this);
            thread.setListener(new PersonalCenterVipCallback(this));
            thread.start();
            progressDialog = DialogUtil.showLoading(this, getString(R.string.send_phonenumber_code));
        }
    }
    /**
     * 更换登录手机号的接口
     */
    final void sendLoginChangeCode(){
        // Uses the same validation and hint as sendPhoneVerification. It differs in resetting
        // codeMode to 0 and in the callback its thread uses.
        String errorMessage = InputValidator
                .validatePhoneNumber(getPhoneInput());
        if (errorMessage != null) {
            errorPhoneText.setText(errorMessage);
            errorPhoneIcon.setVisibility(View.VISIBLE);
            errorPhoneText.setVisibility(View.VISIBLE);
        } else {
            phoneNumberToVerify = getPhoneInput();
            hintPhoneNumber.setText(
                    String.format(
                            getString(R.string.the_code_sended_phone_),
                            phoneNumberToVerify));
            errorPhoneIcon.setVisibility(View.GONE);
            errorPhoneText.setVisibility(View.GONE);
            ProgressThread thread = new ProgressThread(this);
            // the code entered next signs in (Login), also after an earlier bind on this screen
            codeMode = 0;
            thread.setListener(new PersonalCenterVerifyCallback(this));
            thread.start();
            progressDialog = DialogUtil.showLoading(this, getString(R.string.send_phonenumber_code));
        }
    }
    /**
     * 验证验证码有效性
     */
    private void verifyCode() {
        // The code is copied into codeInput before the thread starts. Empty input starts nothing
        // and shows no message.
        codeInput = getCodeInput();
        if (codeInput.length() > 0) {
            ProgressThread thread = new ProgressThread(this);
            thread.setListener(new PersonalCenterLoginCallback(this));
            thread.start();
            progressDialog = DialogUtil.showLoading(this,
                    getString(R.string.verifying_the_verification_code));
        }
    }

    /**
     * 更换登录
     */
    private void changeLogin() {
        // Same guard as verifyCode. This path runs when codeMode is 0 and uses
        // PersonalCenterCallback with its own loading text.
        codeInput = getCodeInput();
        if (codeInput.length() > 0) {
            ProgressThread thread = new ProgressThread(this);
            thread.setListener(new PersonalCenterCallback(this));
            thread.start();
            progressDialog = DialogUtil.showLoading(this, getString(R.string.change_loginnumber));
        }
    }

    /**
     * 生日选择
     */
    public void showBirthdayPicker() {
        YearMonthDayPickerDialog dialog = new YearMonthDayPickerDialog(this);
        String date = UserInfo.instance.getBirthday();
        // The birthday is read as fixed positions, for example "1990-05-17" gives 1990, 05 and 17;
        // without a stored birthday the picker starts at today, as FirstLogin's does.
        if (date.length() < 10) date = DateUtil.formatDate(new java.util.Date(), "yyyy-MM-dd");
        String year = date.substring(0, 4);
        String month = date.substring(5, 7);
        String day = date.substring(8, date.length());
        // DateUtil.toInteger returns an Integer, so each part is unboxed; "05" becomes 5.
        dialog.setDate(DateUtil.toInteger(year).intValue(), DateUtil.toInteger(month).intValue(),
                DateUtil.toInteger(day).intValue());
        // The callback gets both this activity and the dialog it belongs to.
        dialog.setCallback(new BirthdayPickCallback(this,dialog));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
    /**
     * Each getter returns trimmed text, so input made only of spaces compares equal to "" in
     * onClick.
     */
    public String getPhoneInput(){
        return inputPhoneEdit.getText().toString().trim();
    }
    public String getCodeInput(){
        return codeEdit.getText().toString().trim();
    }
    public String getNameInput(){
        return nameEdit.getText().toString().trim();
    }
    public String getBirthdayInput(){
        return birthdayEdit.getText().toString().trim();
    }
    /**
     * Redraws page 0 from UserInfo.instance with the same rules as initMainViews. It then switches
     * to page 0, resets viewState and reruns updatePhoneState, so the bind and change-login
     * buttons match the stored number.
     */
    final void refreshUserInfo(){
        String pNumber = UserInfo.instance.getMobilePhone();
        if (pNumber.equals("null")||null==pNumber||pNumber.trim().isEmpty()) {
            displayPhoneNumber.setText("");
        } else {
            displayPhoneNumber.setText(pNumber);
        }
        displayName.setText(UserInfo.instance.getNickName());
        displayBirthday.setText(UserInfo.instance.getBirthday());
        displaySex.setText(UserInfo.instance.getGender().ordinal() == 0 ? getString(R.string.male)
                : getString(R.string.female));
        viewFlipper.setDisplayedChild(0);
        viewState=0;
        updatePhoneState();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     * 取首页时，点退出，取非首页点退出时只是返回首页。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a sub-page, back shows page 0 and consumes the key because ret stays true. On page 0,
        // finish() runs and control falls through into default, so super.onKeyDown also handles
        // the key. Other keys go straight to super.
        boolean ret = true;
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                if(viewState==1){
                    viewFlipper.setDisplayedChild(0);
                    viewState=0;
                    break;
                }
                finish();
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }
}

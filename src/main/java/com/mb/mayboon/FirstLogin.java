/*
 * First-run sign-in flow across four ViewFlipper pages: an entry page with a 10-second countdown
 * to enter directly, a phone number page, a verification code page with a 120-second resend
 * countdown and an info page for name, sex and birthday. onClick routes every button and moves
 * between pages. Each network step (login, sending the code, checking it, submitting info) starts
 * a ProgressThread with its own callback class, and most of them keep a loading dialog in
 * progressDialog. The countdowns and callbacks get this activity and use its package-private
 * fields; goToWelcome ends the flow.
 */
package com.mb.mayboon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mb.mayboon.dialog.YearMonthDayPickerDialog;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.InputValidator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FirstLogin extends BaseActivity implements View.OnClickListener {
	/**
	 * Set only when sendVerifyCode's phone check passes.
	 */
	String phoneNumber;
	String verifyCode;
	String birthdayValue;
	
	Dialog progressDialog;
	
	/**
	 * True on the two skip buttons and false on the countdown button; requestLogin shows a loading
	 * dialog only when it is true.
	 */
	private boolean skipLogin = false;
	/**
	 * False when the code is first sent with Next, true when sent again from the resend button.
	 */
	boolean resendCode = false;
	
	boolean pendingSubmit;
	
	ViewFlipper pageFlipper;
	private Button registerButton;
	private Button nextButton;
	private Button confirmCodeButton;
	private Button submitInfoButton;
	private Button backButton;
	private Button skipButton;
	private Button codeBackButton;
	private Button codeSkipButton;
	private Button infoSkipButton;
	Button countDownButton;
	Button resendButton;
	
	private CountDownTimer loginCountDown;
	CountDownTimer codeCountDown;

	private EditText phoneInput;
	private EditText codeInput;
	EditText birthdayInput;
	private EditText nameInput;

	private ImageView phoneErrorIcon;
	private TextView phoneErrorText;
	private TextView tipsText;
	
	RadioGroup sexGroup;
	
	int registerCountdown = 20;
	/**
	 * Both countdowns are measured in seconds and built with seconds × 1000 ms in total and a 1000
	 * ms tick, for example 120 s becomes 120000 ms.
	 */
	private int codeCountdownSeconds = 120;
	private int loginCountdownSeconds = 10;
	
	Map<String, String> userInfo;
	
	/** LifeCycle */
	public FirstLogin() {
		userInfo = new HashMap<String, String>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_login);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen left while a countdown runs must not log in or open the main page later.
		loginCountDown.cancel();
		// Both timers are created in initViews, which onCreate always runs before any destroy.
		codeCountDown.cancel();
	}

	/** UI */
	private void initViews() {
		pageFlipper = (ViewFlipper) findViewById(R.id.vfLogin);

		initLoginPage();
		initPhonePage();
		initCodePage();
		initInfoPage();
	}

	private void initLoginPage() {
		// Started as soon as the entry page is built, for 10 × 1000 = 10000 ms.
		loginCountDown = new FirstLoginEnterCountdown(
				this, loginCountdownSeconds * 1000, 1000);
		loginCountDown.start();

		registerButton = (Button) findViewById(R.id.btnRegisterLogin);
		registerButton.setOnClickListener(this);
		countDownButton = (Button) findViewById(R.id.btnCountDownTimer);
		// The button first shows the full 10 seconds.
		countDownButton.setText(String.format(getResources().getString(R.string.direct_entermain),
						loginCountdownSeconds));
		countDownButton.setOnClickListener(this);
	}

	private void initPhonePage() {
		phoneInput = (EditText) findViewById(R.id.etInputPhoneNumber);
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.btnLoginBack);
		backButton.setOnClickListener(this);
		skipButton = (Button) findViewById(R.id.btnLoginSkip);
		skipButton.setOnClickListener(this);
		phoneErrorIcon = (ImageView) findViewById(R.id.ivError_PhoneNumber);
		phoneErrorIcon.setVisibility(View.GONE);
		phoneErrorText = (TextView) findViewById(R.id.tvError_PhoneNumber);
		phoneErrorText.setVisibility(View.GONE);
	}

	private void initCodePage() {
		// Created here but only started elsewhere; the code page opens with resend disabled.
		codeCountDown = new FirstLoginResendCountdown(
				this, codeCountdownSeconds * 1000, 1000);
		tipsText = (TextView) findViewById(R.id.tvInputCodeTips);
		codeInput = (EditText) findViewById(R.id.etInputVerifyCode);
		resendButton = (Button) findViewById(R.id.btnAgainSendCode);
		resendButton.setText(String.format(getResources().getString(R.string.reset_send_bywaittime),
				codeCountdownSeconds));
		resendButton.setEnabled(false);
		resendButton.setOnClickListener(this);
		confirmCodeButton = (Button) findViewById(R.id.btnInputCodeOk);
		confirmCodeButton.setOnClickListener(this);
		codeBackButton = (Button) findViewById(R.id.btnCodeBack);
		codeBackButton.setOnClickListener(this);
		codeSkipButton = (Button) findViewById(R.id.btnCodeSkip);
		codeSkipButton.setOnClickListener(this);
	}

	private void initInfoPage() {
		sexGroup = (RadioGroup) findViewById(R.id.rgSex);
		submitInfoButton = (Button) findViewById(R.id.btnInfoGetIntegrationOk);
		submitInfoButton.setOnClickListener(this);
		infoSkipButton = (Button) findViewById(R.id.btnInfoGetIntegrationSkip);
		infoSkipButton.setOnClickListener(this);
		birthdayInput = (EditText) findViewById(R.id.etBirthday);
		// TYPE_NULL keeps the keyboard away, so the birthday is filled only through the picker
		// opened on click.
		birthdayInput.setInputType(InputType.TYPE_NULL);
		birthdayInput.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.etName);
	}

	/** Input */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNext:
			resendCode = false;
			sendVerifyCode();
			break;
		case R.id.btnRegisterLogin:
			// Cancelled so the countdown cannot enter directly while the user is on the phone
			// page.
			loginCountDown.cancel();
			pageFlipper.showNext();
			break;
		case R.id.btnCountDownTimer:// enter main page directly
			skipLogin = false;
			loginCountDown.cancel();
			requestLogin();
			break;
		case R.id.btnLoginBack:
			pageFlipper.showPrevious();
			// start restarts the countdown from the full 10 seconds on returning to the entry
			// page.
			loginCountDown.start();
			break;
		case R.id.btnLoginSkip:
			skipLogin = true;
			requestLogin();
			break;
		case R.id.btnAgainSendCode:
			resendCode = true;
			// The running code countdown is stopped before a new code is requested.
			codeCountDown.cancel();
			sendVerifyCode();
			break;
		case R.id.btnInputCodeOk:
			// A code that fails the six-digit check shows a tip and nothing is sent.
			if (!InputValidator.isValidSixDigitCode(getCode())) {
				DialogUtil.showTips(this, getString(R.string.prompt_infomation),
						getString(R.string.code_is_not_null));
				break;
			}
			checkVerifyCode();
			break;
		case R.id.btnCodeBack:
			codeCountDown.cancel();
			pageFlipper.showPrevious();
			break;
		case R.id.btnCodeSkip:
			skipLogin = true;
			requestLogin();
			break;
		case R.id.etBirthday:
			showBirthdayPicker();
			break;
		case R.id.btnInfoGetIntegrationOk:
			// The name must pass the Chinese-name check; an empty name or birthday then shows the
			// complete-information tip instead of submitting.
			if (!InputValidator.isValidChineseName(getName())) {
				DialogUtil.showTips(this, getString(R.string.prompt_infomation),
						getString(R.string.name_is_chinese_characters));
				break;
			}
			if (getName().equals("") || getName() == null
					|| getBirthday().equals("") || getBirthday() == null) {
				DialogUtil.showTips(this, getString(R.string.prompt_infomation),
						getString(R.string.please_complete_the_infomation));
				break;
			}
			submitUserInfo();
			break;
		case R.id.btnInfoGetIntegrationSkip:
			goToWelcome();
			finish();
			break;
		default:
			break;
		}
	}

	public void showBirthdayPicker() {
		YearMonthDayPickerDialog dialog = new YearMonthDayPickerDialog(this);
		// Today's date as yyyy-MM-dd is split by position: characters 0–3 for the year, 5–6 for
		// the month and 8 to the end for the day, then parsed to integers for the picker.
		String date = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
		String year = date.substring(0, 4);
		String month = date.substring(5, 7);
		String day = date.substring(8, date.length());
		dialog.setDate(
				DateUtil.toInteger(year).intValue(),
				DateUtil.toInteger(month).intValue(),
				DateUtil.toInteger(day).intValue());
		// The callback is given the dialog along with this activity.
		dialog.setCallback(new FirstLoginDateSelectListener(this, dialog));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/** Network */
	final void requestLogin() {
		// Only the skip paths show a loading dialog; the countdown button logs in without one.
		if (skipLogin) {
			progressDialog = DialogUtil.showLoading(this, getString(R.string.progress_login));
		}
		ProgressThread thread = new ProgressThread(this);
		thread.setListener(new FirstLoginCallback(this));
		thread.start();
	}

	private void sendVerifyCode() {
		// A null result means the number is valid; otherwise the returned message is shown under
		// the field.
		final String errorReason = InputValidator.validatePhoneNumber(getPhone());
		if (errorReason != null) {
			phoneErrorText.setText(errorReason);
			phoneErrorIcon.setVisibility(View.VISIBLE);
			phoneErrorText.setVisibility(View.VISIBLE);
		} else {
			phoneNumber = getPhone();
			// The tip on the code page is filled with the validated number before the request
			// starts.
			tipsText.setText(String.format(getResources().getString(R.string.please_input_code_byphone),
					phoneNumber));
			phoneErrorIcon.setVisibility(View.GONE);
			phoneErrorText.setVisibility(View.GONE);
			ProgressThread thread = new ProgressThread(this);
			thread.setListener(new FirstLoginCheckCallback(this));
			thread.start();
			progressDialog = DialogUtil.showLoading(this, getString(R.string.send_phonenumber_code));
		}
	}
	
	private void checkVerifyCode() {
		verifyCode = getCode();
		// Nothing is sent for an empty code.
		if (verifyCode != null && verifyCode.length() > 0) {
			ProgressThread thread = new ProgressThread(this);
			thread.setListener(new FirstLoginSubmitCallback(this));
			thread.start();
			progressDialog = DialogUtil.showLoading(this, getString(R.string.verifying_the_verification_code));
		}
	}

	private void submitUserInfo() {
		ProgressThread thread = new ProgressThread(this);
		thread.setListener(new FirstLoginInfoCallback(this));
		thread.start();
		progressDialog = DialogUtil.showLoading(this, getString(R.string.user_data_is_submitted));
	}

	/** Navigation */
	final void goToWelcome() {
		// The countdown's login and the direct-entry button may both answer; Welcome opens once.
		if (isFinishing()) return;
		Intent intent = new Intent(this, Welcome.class);
		startActivity(intent);
		finish();
	}
	
	/** Input */

	public String getPhone() {
		// Each getter returns trimmed text, so values of only spaces come back empty.
		return phoneInput.getText().toString().trim();
	}

	public String getCode() {
		return codeInput.getText().toString().trim();
	}

	public String getName() {
		return nameInput.getText().toString().trim();
	}

	public String getBirthday() {
		return birthdayInput.getText().toString().trim();
	}
}

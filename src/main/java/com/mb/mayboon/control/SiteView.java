/*
 * A page header that inflates one of two layouts, chosen by the logoMode attribute. The logo
 * layout has a login button, a greeting and the current UserInfo's name, points and nickname. The
 * path layout has a back button, the path text and an optional volume-step control. With sound
 * steps enabled, up, down and center or enter key presses become volume steps through
 * handleStepKey, which acts only while stepEnabled is true and re-arms a 3000 ms message on
 * delayHandler each time. All clickable parts share one click listener built around this view.
 */
package com.mb.mayboon.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.StyleAttrs;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.VolumeController;
import com.mb.mayboon.util.DateUtil;

public class SiteView extends RelativeLayout {
	private String path;
	private String subPath;
	private Boolean logoMode;
	private Boolean showPath;
	private Boolean showNote;
	private Boolean showLogin;
	private Boolean soundStepEnabled;

	Callback backListener;
	Boolean stepEnabled = false;

	Activity activity;
	private Context context;
	private Handler delayHandler = new SiteViewResetHandler(this);
	private AnimationDrawable soundAnimation;
	private VolumeController soundPlayer;
	private FrameLayout soundStepLayout;

	OnClickListener clickListener = new SiteViewClickListener(this);

	public TextView pathView;
	public ImageButton backButton;
	public TextView noteView;
	public ImageButton loginButton;
	public TextView timeView;
	public TextView userNameView;
	public TextView userInfoView;
	public TextView userPointsView;

	public SiteView(Context context) {
		this(context, null);
	}

	public SiteView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		// activity stays null when the view is built from a non-Activity context.
		if (this.context instanceof Activity) {
			activity = (Activity) this.context;
		}

		try {
			TypedArray attributes = context.obtainStyledAttributes(attrs, StyleAttrs.Site);

			this.path = attributes.getString(R.styleable.Site_path);
			this.subPath = attributes.getString(R.styleable.Site_subPath);
			this.logoMode = attributes.getBoolean(R.styleable.Site_logoMode, false);
			this.showPath = attributes.getBoolean(R.styleable.Site_showPath, true);
			this.showNote = attributes.getBoolean(R.styleable.Site_showNote, false);
			this.showLogin = attributes.getBoolean(R.styleable.Site_showLogin, false);
			this.soundStepEnabled = attributes.getBoolean(R.styleable.Site_soundStepEnabled, false);
			attributes.recycle();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each branch assigns only its own layout's views, so a setter that touches a view needs
		// the matching mode. setPath and setPathSize need path mode; setLoginUser needs logo mode
		// with UserInfo.instance present.
		if (logoMode){
			LayoutInflater.from(context).inflate(R.layout.site_logo, this, true);

			loginButton = (ImageButton) this.findViewById(R.id.btnLogin);
			loginButton.setOnClickListener(clickListener);

			timeView = (TextView) this.findViewById(R.id.tvTime);
			timeView.setText(DateUtil.getGreeting());

			userNameView = (TextView) this.findViewById(R.id.tvUserName);
			// User fields are filled only when a UserInfo instance exists. Points are cast to int
			// before formatting, so the text carries no decimal part.
			if (UserInfo.instance!=null) {
				userNameView.setText(UserInfo.instance.getDisplayNameOrEmpty());
				userPointsView = (TextView) this.findViewById(R.id.tvUserPoints);
				userPointsView.setText(String.valueOf((int)UserInfo.instance.getPoints()));
				userInfoView = (TextView) this.findViewById(R.id.tvUserInfo);
				userInfoView.setText(UserInfo.instance.getNickName());
			}
		}
		else {
			LayoutInflater.from(context).inflate(R.layout.site, this, true);

			backButton = (ImageButton) this.findViewById(R.id.btnBack);
			backButton.setOnClickListener(clickListener);

			pathView = (TextView) this.findViewById(R.id.tvPath);
			if (showPath){
				pathView.setVisibility(View.VISIBLE);
				pathView.setText(this.path);
			}

			soundStepLayout = (FrameLayout) this.findViewById(R.id.flSoundStep);			
			if (soundStepEnabled) {
				soundStepLayout.setVisibility(View.VISIBLE);
				soundStepLayout.setOnClickListener(clickListener);
				
				ImageView ivAnimation = (ImageView) this.findViewById(R.id.ivAnimation);
				// The drawable on the animation view is cast to AnimationDrawable and started
				// right away, so that layout must give it an animation-list drawable.
				soundAnimation = (AnimationDrawable) ivAnimation.getDrawable();
				soundAnimation.start();

				// soundPlayer is created only here. stepEnabled must therefore become true only in
				// a view with sound steps enabled, or handleStepKey would call a null controller.
				soundPlayer = new VolumeController(this.context);
				soundPlayer.setListener(new SiteSoundListener(this));
			}
			else {
				soundStepLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// In path mode pathView is always looked up, shown or not, so its padding can be set.
		if (!logoMode) {
			if (soundStepEnabled) {
				pathView.setPadding(0, 0, 0, 0);				
			}
			else {
				pathView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.site_path_marginright), 0);
			}
		}
	} 
	
	/**
	 * Shows child 0 for step 1 and child 1 for step 0, keeping the hidden one INVISIBLE so the
	 * frame keeps its size. Any other value changes nothing.
	 */
	final void updateSoundStep(int step) {
		switch (step) {
		case 1:
			soundStepLayout.getChildAt(0).setVisibility(View.VISIBLE);
			soundStepLayout.getChildAt(1).setVisibility(View.INVISIBLE);
			break;
		case 0:
			soundStepLayout.getChildAt(0).setVisibility(View.INVISIBLE);
			soundStepLayout.getChildAt(1).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Up maps to +1, down to -1, and center or enter to 0; other keys go straight to normal
		// dispatch. A step key is consumed only when handleStepKey accepts it; otherwise it also
		// dispatches normally.
		if (soundStepEnabled && event.getAction()==KeyEvent.ACTION_DOWN) {
			int keyCode = event.getKeyCode();
			int step = 0;
			
			if (KeyEvent.KEYCODE_DPAD_UP==keyCode) {
				step = +1;
			}
			else if (KeyEvent.KEYCODE_DPAD_DOWN==keyCode) {
				step = -1;
			}
			else if (KeyEvent.KEYCODE_DPAD_CENTER==keyCode
					||KeyEvent.KEYCODE_ENTER==keyCode) {
				step = 0;
			}
			else {
				return super.dispatchKeyEvent(event);
			}
			
			if(handleStepKey(step)){
				return true;
			}
		}
		
		return super.dispatchKeyEvent(event);
	}

	public boolean handleStepKey(int step) {
		if (stepEnabled) {
			soundPlayer.adjustVolume(step);

			// Removing the pending message before posting restarts the delay, so presses at 0 s
			// and 2 s leave one message due at 5 s.
			delayHandler.removeMessages(0);
			delayHandler.sendEmptyMessageDelayed(0, 3000);
			
			return true;
		}
		return false;
	}

	public void setPath(String text) {
		pathView.setText(text);
	}

	public void setPathSize(float size) {
		pathView.setTextSize(size);
	}

	public void setNote(String text) {
		noteView.setText(text);
	}

	public void setLoginUser(String user) {
		userInfoView.setText(user);
	}

	public void setOnBackListener(Callback listener) {
		this.backListener = listener;
	}
}

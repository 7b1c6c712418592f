/*
 * Base activity for remote-control navigation. onCreate sets the window background, registers the
 * activity with the application and creates the shared FocusHighlighter. Resume and pause report
 * page start and end to MobclickAgent. Confirm keys are turned into clicks on the focused view,
 * and focus changes move the highlight border. A subclass must call addFocusListeners itself, once
 * its views exist, because the focusable views are collected only on the first call.
 */
package com.mb.mayboon;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mb.mayboon.control.DynamicPanel;
import com.mb.mayboon.control.FocusBorderLayout;
import com.mb.mayboon.control.FocusHighlighter;
import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.control.SingleInputView;
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.LogUtil;
import com.mb.mayboon.util.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 增加焦点监控和遥控器确认键处理
 *
 */
public class BaseActivity extends Activity implements View.OnFocusChangeListener {

	/**
	 * Protected so subclasses and their helper listeners can highlight views directly, as
	 * CollectionFocusListener does through its owner.
	 */
	protected FocusHighlighter focusManager;
	/**
	 * Stays null until addFocusListeners first runs. Once it is non-null, later calls do nothing,
	 * so views added after that point never get this listener.
	 */
	private List<View> focusViews;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 桌面背景  */
		getWindow().getDecorView().setBackgroundDrawable(
				BitmapUtil.loadDrawable(this, R.drawable.bg_1));
		MyApplication.getInstance().registerActivity(this);
		focusManager = new FocusHighlighter(this);
	}

	/**
	 * 友盟统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The page name is the activity's toString() wrapped in double quotes, and onPause ends
		// the page with the same string.
		MobclickAgent.onPageStart("\"" + this + "\"");
		// An IsFinish extra of 1 tells the application to finish every other registered activity.
		// When the extra is missing it defaults to 0 and nothing is closed.
		if (getIntent().getIntExtra("IsFinish", 0) == 1) {
			MyApplication.getInstance().finishOtherActivities(this);
		}
	}

	/**
	 * 友盟统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("\"" + this + "\"");
		MobclickAgent.onPause(this);
	}

	/**
	 * 增加焦点监控，只在第一次调用时生效。
	 * 子类要使用的话，应显式调用。
	 */
	protected void addFocusListeners() {
		if (focusViews == null) {
			focusViews = ViewUtil.getFocusableViews(this);
			for (View view : focusViews) {
				// 滚动容器、加载视图和WebView不需要加焦点监控。
				if (!(view instanceof HorizontalScrollView) && 
						!(view instanceof ScrollView) && 
						!(view instanceof LoadInfoView) && 
						!(view instanceof WebView)) {
					LogUtil.log("addFocusState...view:"+view);
					view.setOnFocusChangeListener(this);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only ACTION_DOWN events are handled here; any other action goes straight to the
		// superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			View currentView = getCurrentFocus();
			LogUtil.log("currentView:"+currentView);
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// This check is separate from the chain below, so a FocusBorderLayout gets
				// fireTouchUp and then also whatever action the chain gives it.
				if (currentView instanceof FocusBorderLayout) {
					((FocusBorderLayout) currentView).fireTouchUp();
				}
				// Only the first matching type in this chain acts. A null focus clicks nothing,
				// but the key is still consumed.
				if (currentView instanceof DynamicPanel) {
					((DynamicPanel) currentView).notifyTouchUp();
				}else if (currentView instanceof RadioButton) {
					((RadioButton) currentView).performClick();
				}else if (currentView instanceof TextView) {
					((TextView) currentView).performClick();
				}else if (currentView instanceof SingleInputView) {
					((SingleInputView) currentView).performClick();
				}else if (currentView != null) {
					currentView.performClick();
				}
				// Centre and enter are always consumed, so the default key handling never sees
				// them.
				return true;	// 阻止默认事件
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Only gaining focus moves the highlight; the next view's gain replaces it, so losing
		// focus needs no handling.
		if (hasFocus) {
			focusManager.highlightView(view);
		}
	}
	
	/**
	 *  配置焦点边框的边距。
	 */
	protected void setFocusRect(View view, int left, int top, int right, int bottom) {
		focusManager.highlightViewWithMargins(view, left, top, right, bottom);
	}
}

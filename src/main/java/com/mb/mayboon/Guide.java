/*
 * Guide screen showing three full-screen images in a GuideViewPager that scrolls by itself, with a
 * page change listener and dot images for the pages. onCreate builds the views first, including
 * replacing the pager's scroller, and then the pages and the 3200 ms jump timer. The centre key
 * leads to goToFirstLogin, and both goToFirstLogin and onDestroy cancel the timer.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.mayboon.adapter.ViewPagerAdapter;
import com.mb.mayboon.control.GuideViewPager;
import com.mb.mayboon.util.BitmapUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Three-page image guide; the centre key or the countdown goes to FirstLogin, which ends in Welcome.
 */
public class Guide extends BaseActivity {

	private ArrayList<View> pageViews;
	private ViewPagerAdapter pagerAdapter;

	public GuideViewPager viewPager;
	
	View tipsLayout;
	TextView timeText;
	TextView hintText;
	
	ImageView page0Dot;
	ImageView page1Dot;
	ImageView page2Dot;
	
	CountDownTimer autoJumpTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		initViews();
		initPages();
	}
	
	/** UI */
	private void initViews() {
		// The tips bar and the key hint start hidden, and the time text is first formatted with 3.
		tipsLayout = (LinearLayout) findViewById(R.id.llTips);
		tipsLayout.setVisibility(View.GONE);
		
		timeText = (TextView) findViewById(R.id.tvTime);
		hintText = (TextView) findViewById(R.id.tv_hintenterkey);
		hintText.setVisibility(View.GONE);
		timeText.setText(String.format(getResources().getString(R.string.aryjjr_), 3));
		
		page0Dot = (ImageView) findViewById(R.id.page0);
		page1Dot = (ImageView) findViewById(R.id.page1);
		page2Dot = (ImageView) findViewById(R.id.page2);

		viewPager = (GuideViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

		hookPagerScroller();
	}

	private void initPages() {
		ImageView view0 = new ImageView(this);

		// The pages are added as guide_2, guide_1 and guide_3, in that order.
		view0.setBackgroundDrawable(BitmapUtil.loadDrawable(this, R.drawable.guide_2));

		ImageView view1 = new ImageView(this);
		view1.setBackgroundDrawable(BitmapUtil.loadDrawable(this,
				R.drawable.guide_1));
		ImageView view2 = new ImageView(this);
		view2.setBackgroundDrawable(BitmapUtil.loadDrawable(this,
				R.drawable.guide_3));

		pageViews = new ArrayList<View>();
		pageViews.add(view0);
		pageViews.add(view1);
		pageViews.add(view2);

		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		// Auto scrolling is restarted only after the adapter has pages to scroll.
		viewPager.restartAutoScroll();
		
		// 3200 ms with a 1000 ms tick; the timer is created here but not started in this method.
		autoJumpTimer = new GuideCountdown(this, 3200, 1000);
	}

	/**
	 * Swaps the pager's private scroller field "mScroller" for GuideScroller by reflection. Failures are
	 * ignored, leaving the default scroll speed.
	 */
	private void hookPagerScroller() {
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			// GuideScroller receives this activity and the pager's context.
			mScroller.set(viewPager, new GuideScroller(this, viewPager.getContext()));
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} 
	}
	
	/** Input */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only ACTION_DOWN events are handled; any other action returns false without the default
		// handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// The hint is hidden and the time text changed before leaving for FirstLogin.
				hintText.setVisibility(View.GONE);
				timeText.setText(getString(R.string.welcom_entermain));
				goToFirstLogin();
				break;
			default:
				// Other keys get the default handling, so BACK closes the guide.
				return super.onKeyDown(keyCode, event);
			}
		}
		// Returning false leaves the centre key unconsumed.
		return false;
	}

	/** LifeCycle */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		autoJumpTimer.cancel();
	}

	/** Navigation */
	final void goToFirstLogin() {
		Intent intent = new Intent();
		intent.setClass(this, FirstLogin.class);
		startActivity(intent);
		// Cancelled so the timer cannot start FirstLogin a second time.
		autoJumpTimer.cancel();
		finish();
	}
}

/*
 * Shows an about page in a WebView that starts at 100% scale on a transparent background. onCreate
 * sets up the views and then starts a background load through UserMoreAboutCallback, with the
 * loading view showing. The loading view is given UserMoreAboutRetryListener, built with this
 * activity.
 */
package com.mb.mayboon;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.task.ProgressThread;

public class UserMoreAbout extends BaseActivity {
	WebView webView;
	LoadInfoView loadInfoView;
	String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_more_about);
		initViews();
		loadContent();
	}

	private void initViews() {
		loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
		loadInfoView
				.setOnLoadListener(new UserMoreAboutRetryListener(this));

		webView = (WebView) findViewById(R.id.webView);
		// always start at 100% zoom
		webView.setInitialScale(100);
		// transparent background
		webView.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Must run after initViews, because it switches loadInfoView into its loading state.
	 */
	final void loadContent() {
		ProgressThread progressThread = new ProgressThread(this);
		progressThread.setListener(new UserMoreAboutCallback(this));
		progressThread.start();
		
		loadInfoView.startLoading();
	}
}

/*
 * Shows a WebView page that starts at 100% scale on a transparent background, loaded in the
 * background by UserMoreServerCallback on a ProgressThread. The loading view is given
 * UserMoreServerRetryListener, built with this activity.
 */
package com.mb.mayboon;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.task.ProgressThread;

public class UserMoreServer extends BaseActivity {
	WebView webView;
	LoadInfoView loadInfoView;
	String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_more_server);
		initViews();
		loadContent();
	}

	private void initViews() {
		loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
		loadInfoView
				.setOnLoadListener(new UserMoreServerRetryListener(this));

		webView = (WebView) findViewById(R.id.webView);
		// always start at 100% zoom
		webView.setInitialScale(100);
		// transparent background
		webView.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * This method does not call loadInfoView.startLoading, so the loading view is not put into its
	 * loading state here.
	 */
	final void loadContent() {
		ProgressThread progressThread = new ProgressThread(this);
		progressThread.setListener(new UserMoreServerCallback(this));
		progressThread.start();
	}
}

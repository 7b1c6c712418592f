/*
 * Launches UserMoreAbout against the test server and waits until its loading view is gone. It then
 * checks that the screen asked for about entry 1 and loaded the returned HTML into its WebView.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

/** About us (Index's family-centre tile): the about text from about/about id 1. */
public class UserMoreAboutTest extends AppTest {

	@Test
	public void showsTheAboutText() {
		Activity screen = remote.launch(UserMoreAbout.class);
		remote.settleUntil(() -> screen.findViewById(R.id.loadInfoView).getVisibility() == View.GONE, 200);
		assertEquals("/about/about/?id=1", server.lastRequest("/about/about").uri);
		// Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the page text
		// can be read without rendering it.
		String html = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("美帮健康是一款面向家庭电视的健康服务应用"));
	}
}

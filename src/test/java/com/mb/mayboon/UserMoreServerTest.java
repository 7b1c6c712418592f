/*
 * Opens UserMoreServer while the API address points at a port that refuses connections, so the
 * first load fails and a dialog appears. The test then restores the address, dismisses the dialog
 * and presses OK on the retry view. Finally it checks that the second load fetched about entry 2
 * into the WebView.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.net.ServerSocket;

import org.junit.Test;

import server.StandInServer;

/** The service terms (Index's family-centre tile): a failed load shows retry, and OK loads them again. */
public class UserMoreServerTest extends AppTest {

	@Test
	public void failedLoadShowsRetryAndOkLoadsTheTerms() throws Exception {
		int closed;
		// Binding port 0 lets the system pick a free port, and closing the socket at once leaves a
		// port where connections are refused.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		Activity screen;
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:" + closed + "/");
		try {
			screen = remote.launch(UserMoreServer.class);
			remote.settleUntil(() -> remote.dialog() != null, 200);
		} finally {
			System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
		}
		View retry = screen.findViewById(R.id.loadInfoView);
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals(View.VISIBLE, retry.findViewById(R.id.ivMsg).getVisibility());
		// The first OK goes to the dialog; the retry view is then given focus so that the second
		// OK lands on it.
		remote.press("ok");
		retry.requestFocus();
		remote.press("ok");
		remote.settleUntil(() -> retry.getVisibility() == View.GONE, 200);
		assertEquals("/about/about/?id=2", server.lastRequest("/about/about").uri);
		String html = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("一、本应用提供的健康信息仅供参考"));
	}
}

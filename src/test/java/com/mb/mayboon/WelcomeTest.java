/*
 * Each test seeds the test server's store, launches Welcome, waits for a dialog or a started
 * activity, and checks where the flow went. A store entry either binds this device to a user or
 * adds a higher version offer. An offer opens the update dialog, whose choices exit or download
 * and install. Without an offer, the flow signs in or registers and ends at Index. Store edits
 * hold the store's lock, and the After method strips every offer marked test so none leaks into
 * the next test.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.DeviceUtil;

import java.io.File;
import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The splash: the update check, then the device's sign-in or registration, then Index. */
public class WelcomeTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void dropNewerVersion() throws Exception {
		// The store is shared with the server while it answers requests, so edits hold its lock.
		synchronized (server.store()) {
			JSONArray versions = server.store().object("about").getJSONArray("versions");
			// Walks backwards so a removal does not shift indexes still to be visited: with test
			// entries at 3 and 4, removing 4 and then 3 leaves 0 to 2 in place.
			for (int i = versions.length() - 1; i >= 0; i--) {
				if (versions.getJSONObject(i).optBoolean("test")) {
					versions.remove(i);
				}
			}
		}
	}

	@Test
	public void knownDeviceGoesOnQuietlyAsItsUserToIndex() {
		device(10001);
		// Taken before the launch, so a registration during the launch would show up as a
		// different Logged object.
		StandInServer.Logged registered = server.lastRequest("/user/regbyequipment");
		remote.launch(Welcome.class);
		remote.settleUntil(() -> !remote.started.isEmpty(), 500);
		assertEquals("/about/v14lastversion/?apkTypeId=1&bizsn=mayboon", server.lastRequest("/about/").uri);
		assertEquals(Index.class.getName(), remote.started.get(0).getComponent().getClassName());
		assertEquals(10001, UserInfo.instance.getUserId());
		assertEquals("张丽", UserInfo.instance.getNickName());
		StandInServer.Logged last = server.lastRequest("/user/regbyequipment");
		// Null means no registration was ever logged, and the same object means the pre-launch one
		// is still the latest; either way, Welcome did not register again.
		assertTrue("registered again", last == null || last == registered);
		quiet();
	}

	@Test
	public void unknownDeviceIsRegisteredThenIndex() {
		device(0);
		remote.launch(Welcome.class);
		remote.settleUntil(() -> !remote.started.isEmpty(), 0);
		assertNotNull(server.lastRequest("/user/regbyequipment"));
		assertEquals(Index.class.getName(), remote.started.get(0).getComponent().getClassName());
		assertTrue(UserInfo.instance.getUserId() > 10003);
		quiet();
	}

	@Test
	public void failedRequestShowsTheNetworkDialog() throws Exception {
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:" + closed + "/");
		try {
			remote.launch(Welcome.class);
			remote.settleUntil(() -> remote.dialog() != null, 0);
		} finally {
			System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
		}
		assertEquals("网络连接失败", text(R.id.tvTitle));
		// No activity was started, so the dialog stopped the flow before Index.
		assertTrue(remote.started.isEmpty());
	}

	@Test
	public void newerVersionShowsItsTextAndDecliningExits() throws Exception {
		newerVersion();
		remote.launch(Welcome.class);
		remote.settleUntil(() -> remote.dialog() != null, 0);
		// The dialog shows the desc field of the offer that newerVersion added.
		assertEquals("1.1: 更快", text(R.id.tvUpdateContent));
		// These keys reach and press the decline choice; exits then expects the app to quit with
		// status 0 and nothing started.
		exits("down", "right", "ok");
		assertTrue(remote.started.isEmpty());
	}

	@Test
	public void acceptingDownloadsAndHandsTheSamePackageToTheInstaller() throws Exception {
		File apk = new File(Environment.getExternalStorageDirectory(), "mayboon/mayboon.apk");
		// The installed app and the downloaded archive get the same package name and signature,
		// since UpdateCheckerTest shows the installer starts only for a matching package.
		Signature[] signed = { new Signature(new byte[] { 1, 2, 3 }) };
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signed;
		PackageInfo archive = new PackageInfo();
		archive.packageName = app.getPackageName();
		archive.signatures = signed;
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		newerVersion();
		remote.launch(Welcome.class);
		remote.settleUntil(() -> remote.dialog() != null, 0);
		// Down, then OK, presses the update choice, which starts the download.
		remote.press("down", "ok");
		remote.settleUntil(() -> !remote.started.isEmpty(), 0);
		assertNull(remote.dialog());
		// The file at the download path must hold the whole download: 64 × 1024 = 65536 bytes.
		assertEquals(64 * 1024, apk.length());
		Intent install = remote.started.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at the very file that was downloaded, as a file URI.
		assertEquals("file://" + apk, install.getData().toString());
	}

	@Test
	public void cancellingTheDownloadExits() throws Exception {
		newerVersion();
		remote.launch(Welcome.class);
		remote.settleUntil(() -> remote.dialog() != null, 0);
		remote.press("down");
		remote.dialog().findViewById(R.id.btnUpdate).performClick();
		// what the back key does to the progress dialog, before the download can end it
		remote.dialog().cancel();
		// With no keys, exits only settles the looper and expects the exit that the cancel
		// triggered.
		exits();
	}

	@Test
	public void reflectionWithDivideZeroAddsHalfTheHeight() {
		Bitmap image = Bitmap.createBitmap(4, 10, Bitmap.Config.ARGB_8888);
		// A 4×10 image reflected with a divisor of 0 comes back 15 high: 10 plus half of 10, with
		// no exception.
		assertEquals(15, BitmapUtil.createReflectedBitmap(image, 0).getHeight());
	}

	/** Makes this device the given user's, or (0) nobody's. */
	private void device(int userId) {
		// Binds the store entry for this device's model and id to the user, so Welcome's lookup
		// finds that user, or none for 0.
		synchronized (server.store()) {
			server.store().bindDevice(DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(app), userId);
		}
	}

	/** Offers version 2 (the app is version 1) on the app's channel. */
	private void newerVersion() throws Exception {
		// The entry is marked test so dropNewerVersion removes it afterwards. Version 2 beats the
		// app's 1, and dlURL points back at the test server.
		synchronized (server.store()) {
			server.store().object("about").getJSONArray("versions").put(new JSONObject().put("test", true)
					.put("Channel", "mayboon").put("ApkTypeId", 1).put("version", 2).put("versionName", "1.1")
					.put("dlURL", server.baseUrl() + "/download/mayboon-1.1.apk").put("desc", "1.1: 更快"));
		}
	}

	private String text(int id) {
		// Reads a TextView from the open dialog and throws if no dialog is showing.
		return ((TextView) remote.dialog().findViewById(id)).getText().toString();
	}

	private void exits(String... keys) {
		// Pressing or settling throws Exits.AppExited when the app exits; reaching fail means it
		// stayed open, and a status other than 0 fails the assert.
		try {
			remote.press(keys);
			remote.settle(0);
			fail("the app stayed open");
		} catch (Exits.AppExited e) {
			assertEquals(0, e.status);
		}
	}
}

/*
 * Runs UpdateChecker against the first version entry in the test server's store, rewriting its
 * version and address before each check. It collects the what codes its handler receives on the
 * main looper. Code 1 means an update was offered and 0 means none was; after a failed download,
 * the second code is 2 and the dialog is gone. installApk is tested by giving the package manager
 * an archive with a chosen package name and signatures, then seeing whether a VIEW intent starts.
 */
package com.mb.mayboon.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mb.mayboon.AppTest;
import com.mb.mayboon.FirstLogin;
import com.mb.mayboon.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** When an update is offered (server version against the app's version 1) and which download goes to the installer. */
public class UpdateCheckerTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The what values of every message the checker's handler got, in order; check clears the list
	 * first.
	 */
	private final List<Integer> codes = new ArrayList<Integer>();

	@Test
	public void offersOnlyAHigherVersionWithAnAddress() throws Exception {
		Activity screen = remote.launch(FirstLogin.class);
		// Version 1 equals the app's own, so there is no offer even with a valid address.
		assertEquals(0, check(screen, 1, "/download/mayboon-1.0.apk"));
		// A higher version whose address is not a URL, here a plain dash, offers nothing.
		assertEquals(0, check(screen, 2, "-"));
		assertEquals(1, check(screen, 2, "/download/mayboon-1.1.apk"));
	}

	@Test
	public void failedDownloadClosesTheProgressAndReportsCancelled() throws Exception {
		// The address names a file the download cannot get, so it fails after the update button is
		// clicked.
		assertEquals(1, check(remote.launch(FirstLogin.class), 2, "/download/missing.bin"));
		remote.dialog().findViewById(R.id.btnUpdate).performClick();
		remote.settleUntil(() -> codes.size() > 1, 0);
		// The first code was the offer (1), and the second is 2, reported once the download fails.
		assertEquals(2, (int) codes.get(1));
		assertNull(remote.dialog());
	}

	@Test
	public void installsOnlyTheSamePackageWithTheSameSignatures() throws Exception {
		File apk = new File(Environment.getExternalStorageDirectory(), "mayboon/mayboon.apk");
		apk.getParentFile().mkdirs();
		// An empty file at the download path gives installApk a file to inspect, while each case
		// sets the archive info separately.
		new FileOutputStream(apk).close();
		Signature[] ours = { new Signature(new byte[] { 1 }) };
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = ours;
		// Only the same package name with identical signatures starts the installer; another name,
		// other signatures or none give no intent.
		assertFalse(installs(apk, "com.other.app", ours));
		assertFalse(installs(apk, app.getPackageName(), new Signature[] { new Signature(new byte[] { 2 }) }));
		assertFalse(installs(apk, app.getPackageName(), null));
		assertTrue(installs(apk, app.getPackageName(), ours));
	}

	/** The result code the check sends after the server offers this version on the app's channel. */
	private int check(Activity screen, int version, String address) throws Exception {
		synchronized (server.store()) {
			JSONObject offer = server.store().object("about").getJSONArray("versions").getJSONObject(0);
			// Addresses starting with / are made absolute on the test server; any other address is
			// stored as given.
			offer.put("version", version).put("dlURL", address.startsWith("/") ? server.baseUrl() + address : address);
		}
		codes.clear();
		// The handler runs on the main looper, so settleUntil must run queued messages before
		// codes fills.
		new UpdateChecker(screen, false, new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				codes.add(msg.what);
			}
		}).checkUpdate();
		remote.settleUntil(() -> !codes.isEmpty(), 0);
		return codes.get(0);
	}

	private boolean installs(File apk, String packageName, Signature[] signatures) {
		PackageInfo archive = new PackageInfo();
		archive.packageName = packageName;
		archive.signatures = signatures;
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		new UpdateChecker(app, false, null).installApk();
		// getNextStartedActivity removes the intent it returns, so each call sees only its own
		// start.
		Intent next = shadowOf(app).getNextStartedActivity();
		return next != null && Intent.ACTION_VIEW.equals(next.getAction());
	}
}

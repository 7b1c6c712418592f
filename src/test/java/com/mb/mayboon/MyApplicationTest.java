/*
 * Tests MyApplication's start. It installs CrashHandler as the default uncaught-exception handler,
 * creates the location client and the map manager, initialises ImageLoader with an image folder on
 * external storage, and looks up the device's place by IP. Further tests check that a screen
 * launched with IsFinish closes the screens opened before it, and that an exception on another
 * thread finishes every open screen and exits with status 0.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.CrashHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The application's start, its list of screens, and a crash. */
public class MyApplicationTest extends AppTest {

	@Test
	public void startSetsUpCrashHandlerImageLoaderLocationAndMap() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		File images = new File(Environment.getExternalStorageDirectory(), "mb/images");
		// the start's work runs on the main looper and on two threads
		remote.settle(0);
		// Part of the start's work finishes on other threads, so the test settles until the image
		// folder exists, the location request has been logged and UserInfo.defaultRate has been
		// set from the reply.
		remote.settleUntil(() -> images.isDirectory() && server.lastRequest("/location/ip") != null
				&& UserInfo.defaultRate != 0.0, 0);
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertNotNull(app.locationClient);
		assertNotNull(app.mapManager);
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(images.isDirectory());
		// the IP-location warm-up asked the location services and put the place of 127.x (data.json) into UserInfo
		assertNotNull(server.lastRequest("/location/ip?ak=YOUR_BAIDU_AK&ip=127.0.0.1"));
		assertEquals(116.40387397, UserInfo.defaultRate, 1e-9);
		assertEquals(39.91488908, UserInfo.defaultAmount, 1e-9);
	}

	@Test
	public void aScreenStartedWithIsFinishClosesTheOthers() {
		Activity guide = remote.launch(Guide.class);
		Activity first = remote.launch(new Intent(guide, FirstLogin.class).putExtra("IsFinish", 1));
		assertTrue(guide.isFinishing());
		assertFalse(first.isFinishing());
	}

	@Test
	public void crashClosesEveryScreenAndTheApp() throws Exception {
		Activity guide = remote.launch(Guide.class);
		Activity first = remote.launch(FirstLogin.class);
		// The exception is thrown on a thread of its own, so only the default handler sees it; the
		// exit it causes surfaces as Exits.AppExited when the main looper is next settled.
		Thread worker = new Thread(new Runnable() {
			public void run() {
				throw new IllegalStateException("crash");
			}
		});
		worker.start();
		worker.join();
		try {
			remote.settle(0);
			fail("the app stayed open");
		} catch (Exits.AppExited e) {
			assertEquals(0, e.status);
		}
		assertTrue(guide.isFinishing());
		assertTrue(first.isFinishing());
	}
}

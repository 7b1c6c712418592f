package com.mb.mayboon;

import com.mb.mayboon.entity.UserInfo;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Base of the tests that run the app: a stand-in server for the class, a fresh Remote for each test, the app's
 * System.exit trapped, and the logged-in user that a static keeps between tests cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static StandInServer server;
	protected Remote remote;
	private Set<Thread> threadsBefore;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void newRemote() {
		// The login is cleared before any screen opens, so no test starts logged in.
		UserInfo.instance = null;
		Exits.trap();
		// Threads alive now are left alone. Only those started after this point are joined in
		// finishAppThreads.
		threadsBefore = new HashSet<>(Thread.getAllStackTraces().keySet());
		remote = new Remote();
	}

	@After
	public void closeRemote() {
		try {
			// App threads are joined before the remote closes, so their replies are delivered into
			// this test. Close and release still run if that throws.
			finishAppThreads();
		} finally {
			remote.close();
			Exits.release();
		}
	}

	/** A request's query (or form body) as decoded names and values. */
	static Map<String, String> params(String query) throws Exception {
		Map<String, String> out = new HashMap<String, String>();
		// With no '?', indexOf gives -1 and the whole string is read as a form body. Every pair
		// must hold '='.
		for (String pair : query.substring(query.indexOf('?') + 1).split("&")) {
			int eq = pair.indexOf('=');
			out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return out;
	}

	/** Lets the screens opened finish loading, so none of their replies lands in the next test. */
	protected void quiet() {
		StandInServer.Logged last;
		// Settles 2.5 s at a time until one pass logs no new request. The last request is compared
		// by identity.
		do {
			last = server.lastRequest();
			remote.settle(2500);
		} while (server.lastRequest() != last);
	}

	/**
	 * OK on the current screen's list tag, the label above its rows. The tests focus it rather than press UP from the
	 * rows: Robolectric measures its Chinese text as almost no width, so whether UP reaches it depends on the rows'
	 * layout.
	 */
	protected void okOnListTag() {
		remote.current().findViewById(R.id.tvDataListTag).requestFocus();
		remote.press("ok");
	}

	/** Lets the app's own threads of this test end and deliver their replies, so none lands in the next test. */
	private void finishAppThreads() {
		// One 5 s deadline is shared by all threads, not 5 s each.
		long end = System.currentTimeMillis() + 5000;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Only default-named threads ("Thread-" plus a number) are waited for.
			if (!threadsBefore.contains(t) && t.getName().startsWith("Thread-")) {
				try {
					// join(0) would wait forever, so the wait stays at least 1 ms once the
					// deadline has passed.
					t.join(Math.max(1, end - System.currentTimeMillis()));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
		try {
			remote.settle(0);
		} catch (RuntimeException ignored) {
			// the test is over; what the app does now is not its result
		}
	}
}

package com.mb.mayboon;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * The start command (README): hosts the app in Robolectric against the stand-in server, launches the manifest's
 * MAIN/LAUNCHER activity, sends the keys of -Dkeys in turn through Remote and prints the screen after the start and
 * after each key. Not a test: surefire runs it only when named (-Dtest=AppRun).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AppRun {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void run() {
		Remote remote = new Remote();
		// The trap comes before launch, so a System.exit from the app ends in AppExited rather
		// than the JVM. release in finally undoes it on every path.
		Exits.trap();
		try {
			remote.launcher();
			remote.settle(1000);
			print(remote, "start");
			// A missing or blank property gives no presses. Keys are split on any run of
			// whitespace.
			String keys = System.getProperty("keys", "").trim();
			for (String key : keys.isEmpty() ? new String[0] : keys.split("\\s+")) {
				// code:<phone> types the code the stand-in server last sent to that phone, as its owner would
				remote.press(key.startsWith("code:") ? "text:" + server.sentCode(key.substring(5)) : key);
				// Each screen is printed under the key as given, so a code: key shows as written,
				// not as the digits typed.
				print(remote, key);
			}
		} catch (Exits.AppExited e) {
			System.out.println("== the app exited (System.exit(" + e.status + "))");
		} finally {
			Exits.release();
		}
	}

	private static void print(Remote remote, String after) {
		System.out.println("---- screen after " + after + " ----");
		System.out.print(remote.screen());
	}
}

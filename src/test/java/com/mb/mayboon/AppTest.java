package com.mb.mayboon;

import com.mb.mayboon.entity.UserInfo;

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
		UserInfo.instance = null;
		Exits.trap();
		remote = new Remote();
	}

	@After
	public void closeRemote() {
		try {
			remote.close();
		} finally {
			Exits.release();
		}
	}
}

package com.mb.mayboon;

import java.security.Permission;

/** Test helper: turns the app's System.exit into an exception, so a run or a test sees the app close. */
@SuppressWarnings("removal")
public final class Exits {

	/**
	 * A SecurityException, so checkExit may throw it and it leaves System.exit in place of the
	 * exit.
	 */
	public static final class AppExited extends SecurityException {
		public final int status;

		AppExited(int status) {
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}

	/** The exit that happened since trap(), on any thread, or null. */
	public static volatile AppExited exit;

	private Exits() {
	}

	public static void trap() {
		// An exit from an earlier trap is cleared so it is not thrown again.
		exit = null;
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				// Kept before it is thrown, so rethrow still sees it if the thread that exited
				// swallows it.
				exit = new AppExited(status);
				throw exit;
			}

			// Every other permission is allowed, so the manager changes only what exit does.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}
		});
	}

	/** Throws the exit that a background thread met, so the caller stops as the app did. */
	static void rethrow() {
		if (exit != null) {
			throw exit;
		}
	}

	public static void release() {
		// With no manager, exit behaves as usual again.
		System.setSecurityManager(null);
	}
}

package com.mb.mayboon;

import java.security.Permission;

/** Test helper: turns the app's System.exit into an exception, so a run or a test sees the app close. */
@SuppressWarnings("removal")
public final class Exits {

	public static final class AppExited extends SecurityException {
		public final int status;

		AppExited(int status) {
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}

	private Exits() {
	}

	public static void trap() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new AppExited(status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}
		});
	}

	public static void release() {
		System.setSecurityManager(null);
	}
}

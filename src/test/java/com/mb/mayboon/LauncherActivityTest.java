/*
 * Checks the launcher's first-run path: the first launch shows Guide, and after Remote is closed
 * and replaced, the next launch starts Welcome.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LauncherActivityTest extends AppTest {

	@Test
	public void firstStartOpensGuideThenWelcome() {
		remote.launcher();
		assertEquals(Guide.class, remote.current().getClass());
		remote.close();
		remote = new Remote();
		remote.launcher();
		assertEquals(Welcome.class.getName(), remote.started.get(0).getComponent().getClassName());
	}
}

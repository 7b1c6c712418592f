package com.umeng.analytics.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Robolectric for android.util.Log, which the refusals write to. */
@RunWith(RobolectricTestRunner.class)
public class dTest {

	@Test
	public void anEventFromAThrowableKeepsTheWholeTraceWithItsCauses() {
		IOException cause = new IOException("inner");
		d event = new d(new IllegalStateException("outer", cause));
		assertTrue(event.a.contains("IllegalStateException: outer"));
		assertTrue(event.a.contains("IOException: inner"));
		for (StackTraceElement frame : cause.getStackTrace())
			assertTrue(frame.toString(), event.a.contains("at " + frame));
		assertTrue(event.a());
	}

	@Test
	public void refusesAnEventWithoutContentOrDateAndTime() {
		assertFalse(new d().a());
		d noDate = new d("content");
		noDate.g_3 = null;
		assertFalse(noDate.a());
		d noTime = new d("content");
		noTime.h_2 = null;
		assertFalse(noTime.a());
	}

	@Test
	public void writesItselfToJsonAndReadsItselfBack() throws Exception {
		d event = new d("content");
		event.g_3 = "2013-05-01";
		event.h_2 = "08:09:10";
		JSONObject json = new JSONObject();
		event.b(json);
		d read = new d();
		read.a(json);
		assertEquals("2013-05-01", read.g_3);
		assertEquals("08:09:10", read.h_2);
		assertEquals("content", read.a);
	}

	@Test
	public void nSplitsTheCurrentDateAndTimeAtTheSpace() {
		n event = new n();
		assertTrue(event.g_3, event.g_3.matches("\\d{4}-\\d\\d-\\d\\d"));
		assertTrue(event.h_2, event.h_2.matches("\\d\\d:\\d\\d:\\d\\d"));
	}
}

/*
 * Builds d objects from a throwable, from a string and with no arguments. It checks what a()
 * returns when content, date or time is missing, and round-trips one through a JSONObject with b
 * and a. The last test matches the date and time fields of a new n against fixed digit patterns.
 */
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
		// Every frame of the cause must appear after the at prefix, so the cause's trace is kept
		// whole.
		for (StackTraceElement frame : cause.getStackTrace())
			assertTrue(frame.toString(), event.a.contains("at " + frame));
		assertTrue(event.a());
	}

	@Test
	public void refusesAnEventWithoutContentOrDateAndTime() {
		assertFalse(new d().a());
		d noDate = new d("content");
		// Clearing one field at a time shows that each one alone makes a() return false.
		noDate.date = null;
		assertFalse(noDate.a());
		d noTime = new d("content");
		noTime.time = null;
		assertFalse(noTime.a());
	}

	@Test
	public void writesItselfToJsonAndReadsItselfBack() throws Exception {
		d event = new d("content");
		event.date = "2013-05-01";
		event.time = "08:09:10";
		JSONObject json = new JSONObject();
		event.b(json);
		d read = new d();
		read.a(json);
		assertEquals("2013-05-01", read.date);
		assertEquals("08:09:10", read.time);
		assertEquals("content", read.a);
	}

	@Test
	public void nSplitsTheCurrentDateAndTimeAtTheSpace() {
		n event = new n();
		assertTrue(event.date, event.date.matches("\\d{4}-\\d\\d-\\d\\d"));
		assertTrue(event.time, event.time.matches("\\d\\d:\\d\\d:\\d\\d"));
	}
}

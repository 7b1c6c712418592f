/*
 * Tests DoctorList, reached by opening DoctorData and pressing ok on its list tag, so the list
 * starts with DoctorData's first 10 rows. In its two-column grid, four downs reach the bottom row
 * and load page 2, and ok then opens DoctorInfo for item 8. Another case builds RefreshGridView
 * with a fractional footerMarginX and reads the private field by reflection. A last case breaks
 * the API address so the page fails, then checks that the page is asked for again.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.mb.mayboon.view.RefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** The full two-column doctor list, opened from DoctorData's list tag with its first 10 rows. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class DoctorListTest extends AppTest {

	/** DoctorData's tag starts it with the rows shown there. */
	DoctorList open() {
		DoctorDataTest.open(remote);
		okOnListTag();
		return (DoctorList) remote.current();
	}

	@Test
	public void bottomRowLoadsTheNextPageAndARowOpensDoctorInfo() throws Exception {
		DoctorList screen = open();
		remote.press("down", "down", "down", "down"); // two columns: row 4 (items 8 and 9) is the bottom
		assertEquals("2", DoctorDataTest.sent("/hospital/doctors/").get("PageIndex"));
		assertEquals(20, screen.gridView.gridView.getCount());

		// The selection is still on item 8, the left item of the old bottom row, so the Intent
		// must carry item 8's id and name.
		remote.press("ok");
		Intent info = remote.lastStarted();
		assertEquals(DoctorInfo.class.getName(), info.getComponent().getClassName());
		assertEquals(Integer.parseInt(screen.dataList.get(8).get("DoctorId")), info.getIntExtra("DoctorId", 0));
		assertEquals(screen.dataList.get(8).get("DoctorName"), info.getStringExtra("DoctorName"));
	}

	@Test
	public void aFooterMarginThatIsNoWholeNumberFallsBackToTheDefault() {
		// "12.5dp" is not a whole number, so the field does not take it and keeps the value
		// asserted below.
		RefreshGridView grid = new RefreshGridView(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet().addAttribute(R.attr.footerMarginX, "12.5dp").build());
		assertEquals(10001, (int) ReflectionHelpers.getField(grid, "footerMarginX"));
	}

	@Test
	public void aFailedPageIsAskedForAgain() throws Exception {
		DoctorList screen = open();
		// Only the API address is broken, so the page request fails and the error dialog opens.
		// finally restores the address.
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:1/");
		try {
			remote.press("down", "down", "down", "down");
			assertNotNull(remote.dialog());
			assertEquals(1, screen.paging.getCurrentPage());
		} finally {
			System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
		}
		// ok closes the tip, then up and down come back onto the bottom row, which sends page 2
		// again.
		remote.press("ok", "up", "down");
		assertNull(remote.dialog());
		assertEquals("2", DoctorDataTest.sent("/hospital/doctors/").get("PageIndex"));
		assertEquals(20, screen.dataList.size());
	}
}

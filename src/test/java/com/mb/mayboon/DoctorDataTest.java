/*
 * Exercises doctor search against 203 doctors served 10 a page. open builds the home tile's
 * Intent. sent decodes the query of the last logged request for a path, and each test reads it
 * right after the key presses that caused that request. The tests cover the first page sent with
 * an empty name, a name search, page 2 loaded when the focus reaches the bottom row, the shown
 * rows handed to DoctorList, and a failed page fetched again once the address is restored.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.mb.mayboon.entity.SearchType;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Doctor search (from Index's 医生查询 tile) against the stand-in server's 203 doctors, 10 a page. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class DoctorDataTest extends AppTest {

	/** Opens it with the Intent Index's tile builds. */
	static DoctorData open(Remote remote) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorData.class);
		intent.putExtra("CategoryValue", SearchType.Doctor.getCode());
		intent.putExtra("CategoryName", SearchType.Doctor.getLabel());
		return (DoctorData) remote.launch(intent);
	}

	/** The decoded query values of the last request whose path starts with path. */
	static Map<String, String> sent(String path) throws Exception {
		// lastRequest gives null when nothing was logged, as DrugInfoTest relies on, so reading
		// .uri here throws if no request for the path was sent.
		return params(server.lastRequest(path).uri);
	}

	@Test
	public void listsAllDoctorsOnOpenAndSearchesByName() throws Exception {
		DoctorData screen = open(remote);
		// Opening alone sends page 1 with an empty doctorname, so the grid starts with 10 of the
		// 203.
		Map<String, String> sent = sent("/hospital/doctors/");
		assertEquals("", sent.get("doctorname"));
		assertEquals("1", sent.get("PageIndex"));
		assertEquals("10", sent.get("PageSize"));
		assertEquals(10, screen.gridView.gridView.getCount());
		assertEquals(203, screen.paging.getTotalCount());

		remote.press("left", "up", "text:李文静", "down", "ok"); // the grid has the focus first
		assertEquals("李文静", sent("/hospital/doctors/").get("doctorname"));
		assertEquals(3, screen.gridView.gridView.getCount());
		// Three rows come back, and each must carry the searched name, which shows the filter
		// reached the request.
		for (Map<String, String> row : screen.dataList) {
			assertEquals("李文静", row.get("DoctorName"));
		}
		assertEquals("李文静", screen.conditionView.getText().toString());
	}

	@Test
	public void bottomRowLoadsTheNextPage() throws Exception {
		DoctorData screen = open(remote);
		// Nine downs in a one-column grid go from row 0 to row 9, the last of the first 10. That
		// sends page 2 and takes the count to 20.
		for (int row = 0; row < 9; row++) {
			remote.press("down"); // one column: row 9 is the bottom of the first 10
		}
		assertEquals("2", sent("/hospital/doctors/").get("PageIndex"));
		assertEquals(20, screen.gridView.gridView.getCount());
	}

	@Test
	public void theTagOpensDoctorListWithTheRowsShownAndARowOpensDoctorInfo() {
		DoctorData screen = open(remote);
		okOnListTag();
		Intent list = remote.lastStarted();
		assertEquals(DoctorList.class.getName(), list.getComponent().getClassName());
		assertEquals("", list.getStringExtra("KeyWord"));
		assertEquals(203, list.getIntExtra("RecordCount", 0));
		// DoctorList receives the very rows shown here; equals compares the lists by content.
		assertEquals(screen.dataList, list.getSerializableExtra("DataList"));
		assertEquals(10, ((DoctorList) remote.current()).gridView.gridView.getCount());

		// back returns to DoctorData and two downs move the selection. The expected id and name
		// are then read from the grid's selected position rather than assumed.
		remote.press("back", "down", "down", "ok");
		Intent info = remote.lastStarted();
		Map<String, String> row = screen.dataList.get(screen.gridView.gridView.getSelectedItemPosition());
		assertEquals(DoctorInfo.class.getName(), info.getComponent().getClassName());
		assertEquals(Integer.parseInt(row.get("DoctorId")), info.getIntExtra("DoctorId", 0));
		assertEquals(row.get("DoctorName"), info.getStringExtra("DoctorName"));
	}

	@Test
	public void aFailedPageIsAskedForAgain() throws Exception {
		DoctorData screen = open(remote);
		// The API address is pointed where the page request cannot connect. finally puts the
		// server's address back even when an assertion throws, so the retry and later tests reach
		// it.
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:1/");
		try {
			for (int row = 0; row < 9; row++) {
				remote.press("down");
			}
			assertNotNull(remote.dialog());
			// The failed load leaves the current page at 1, so the next bottom-row visit asks for
			// page 2 again.
			assertEquals(1, screen.paging.getCurrentPage());
		} finally {
			System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
		}
		remote.press("ok", "up", "down"); // closes the network tip, back to the bottom row
		assertNull(remote.dialog());
		assertEquals("2", sent("/hospital/doctors/").get("PageIndex"));
		assertEquals(20, screen.dataList.size());
	}
}

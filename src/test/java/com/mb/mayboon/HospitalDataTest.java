package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.mb.mayboon.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Hospital search (Index's 医院查询 tile) against the stand-in server's 12 hospitals, nearest first. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class HospitalDataTest extends AppTest {

	/** The last request before the screen opened: the server's log holds earlier tests' requests too. */
	static StandInServer.Logged mark;

	/** Opens it with the Intent Index's tile builds; the first page takes the focus. */
	static HospitalData open(Remote remote) {
		remote.settle(0); // the application sets up the image loader the rows use
		// Only requests logged after this mark belong to the screen.
		mark = server.lastRequest();
		HospitalData screen = (HospitalData) remote.launch(new Intent(RuntimeEnvironment.getApplication(),
				HospitalData.class).putExtra("CategoryValue", 1).putExtra("CategoryName", "医院查询"));
		// Waits up to 50 × 100 ms for the first page to load and take the focus.
		for (int i = 0; i < 50 && !screen.dataGrid.gridView.hasFocus(); i++) {
			remote.settle(100);
		}
		return screen;
	}

	static List<Map<String, String>> hospitalRequests() throws Exception {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		List<StandInServer.Logged> log = server.requests();
		// If the mark is not in the log, indexOf gives -1 and the whole log is read.
		for (StandInServer.Logged r : log.subList(log.indexOf(mark) + 1, log.size())) {
			// Only hospital-list requests count, one per page or search.
			if (r.uri.startsWith("/hospital/hospitals/")) {
				out.add(params(r.uri));
			}
		}
		return out;
	}

	@Test
	public void listsTheNearestHospitalsOnOpenAndARowOpensItsDetails() throws Exception {
		HospitalData screen = open(remote);
		Map<String, String> sent = hospitalRequests().get(0);
		assertEquals("1", sent.get("PageIndex"));
		assertEquals("10", sent.get("PageSize"));
		assertEquals("", sent.get("hospitalname"));
		assertEquals("0", sent.get("gradeid"));
		assertEquals("0", sent.get("distance"));
		// The coordinates sent are UserInfo.defaultAmount and defaultRate.
		assertEquals(String.valueOf(UserInfo.defaultAmount), sent.get("lat"));
		assertEquals(String.valueOf(UserInfo.defaultRate), sent.get("lng"));
		assertEquals(10, screen.dataGrid.gridView.getCount());
		assertEquals("北京协和医院", screen.listData.get(0).get("HospitalName"));

		remote.press("down", "ok"); // the second row
		Intent info = remote.lastStarted();
		assertEquals(HospitalInfo.class.getName(), info.getComponent().getClassName());
		// The second-nearest hospital has id 5.
		assertEquals(5, info.getIntExtra("HospitalId", 0));
		assertEquals("北京中医医院", info.getStringExtra("HospitalName"));
	}

	@Test
	public void searchSendsTheKeywordTheChosenGradeAndDistanceAndShowsTheSummary() throws Exception {
		HospitalData screen = open(remote);
		remote.press("left", "up", "text:医院"); // from the first row to the grade, up to the keyword
		remote.press("down", "ok"); // the grade dialog
		assertNotNull(remote.dialog());
		remote.press("down", "ok"); // 三级甲等
		assertNull(remote.dialog());
		assertEquals("三级甲等", screen.gradeView.getText().toString());
		remote.press("down", "left", "ok"); // 10km, then 5km
		// The chosen distance is the one with a background.
		assertNotNull(screen.findViewById(R.id.distance_2).getBackground());
		assertNull(screen.findViewById(R.id.distance_5).getBackground());
		remote.press("down", "ok"); // 搜索

		Map<String, String> sent = hospitalRequests().get(1);
		assertEquals("医院", sent.get("hospitalname"));
		// 三级甲等 is sent as gradeid 1, and 5km as distance 5.
		assertEquals("1", sent.get("gradeid"));
		assertEquals("5", sent.get("distance"));
		assertEquals("1", sent.get("PageIndex"));
		assertEquals("医院 - 三级甲等 - 5km以内", screen.conditionView.getText().toString());
		// the five first-grade hospitals within 5 km of the user
		assertEquals(5, screen.dataGrid.gridView.getCount());
		assertEquals("北京朝阳医院", screen.listData.get(4).get("HospitalName"));
	}

	@Test
	public void theNextPageLoadsOnlyAtTheBottomRowAndNotPastTheLastPage() throws Exception {
		HospitalData screen = open(remote);
		// Eight presses move from row 1 to row 9.
		remote.press("down", "down", "down", "down", "down", "down", "down", "down");
		assertEquals(1, hospitalRequests().size()); // rows 1 to 9
		remote.press("down"); // row 10, the bottom one
		assertEquals(2, hospitalRequests().size());
		assertEquals("2", hospitalRequests().get(1).get("PageIndex"));
		// Ten rows from page 1 plus the two left on page 2 make 12.
		assertEquals(12, screen.dataGrid.gridView.getCount());
		remote.press("down", "down"); // row 12 of 12: no page 3
		assertEquals(2, hospitalRequests().size());
	}
}

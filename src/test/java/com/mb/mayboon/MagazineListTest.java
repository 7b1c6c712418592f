/*
 * Tests MagazineList, the paged grid of issues, by launching it with a MagazineCategory's value
 * and label, then checking its rows, the MagazineInfo Intent a row starts and the page requests
 * the server logs. Pages are asked for with PageSize=20, so tests add issues to the server's
 * "journals" list to make a second page. dropAddedIssues runs after each test: it trims that list
 * back to its first six entries and resets API_URL, so each test starts from the same six issues
 * and a reachable server. The hot-list category asks another endpoint and shows a rank in the
 * row's first field.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

public class MagazineListTest extends AppTest {

	/** As Index's past-issues and hot-list tiles open the list. */
	private MagazineList open(MagazineCategory kind) {
		return (MagazineList) remote.launch(new Intent(RuntimeEnvironment.getApplication(), MagazineList.class)
				.putExtra("TypeId", kind.getValue()).putExtra("TypeName", kind.getLabel()));
	}

	/**
	 * Reads a grid child as "rank year number", with "-" for any hidden field; past-issue rows
	 * hide the rank, giving "- 2014 3".
	 */
	private static String row(MagazineList list, int position) {
		View item = list.listView.gridView.getChildAt(position);
		return text(item, R.id.tvIconHostList) + " " + text(item, R.id.tvYear) + " " + text(item, R.id.tvNO);
	}

	private static String text(View item, int id) {
		TextView view = (TextView) item.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}

	/**
	 * Counts logged requests to the issue-list endpoint, so a test can show that no further page
	 * was asked for.
	 */
	private int pageRequests() {
		int n = 0;
		for (StandInServer.Logged r : server.requests()) {
			n += r.uri.startsWith("/journal/journals/") ? 1 : 0;
		}
		return n;
	}

	@After
	public void dropAddedIssues() {
		System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
		synchronized (server.store()) {
			JSONArray all = server.store().list("journals");
			// The first six entries are the issues every test expects; issues a test added sit
			// after them and are removed from the end.
			while (all.length() > 6) {
				all.remove(all.length() - 1);
			}
		}
	}

	@Test
	public void issuesShowAndARowOpensItsIssue() {
		MagazineList list = open(MagazineCategory.OldTimey);
		assertTrue(remote.screen().contains("tvTitle: \"往期杂志\""));
		String uri = server.lastRequest("/journal/journals/").uri;
		assertTrue(uri, uri.contains("PageIndex=1") && uri.contains("PageSize=20"));
		assertEquals(6, list.listView.gridView.getCount());
		assertEquals("- 2014 3", row(list, 0));
		// RIGHT then OK opens the first row's second issue, Id 2005.
		remote.press("right", "ok");
		Intent opened = remote.lastStarted();
		assertEquals(MagazineInfo.class.getName(), opened.getComponent().getClassName());
		assertEquals(2005, opened.getIntExtra("MagazineId", 0));
		// the hot list: most read first, ranked
		remote.close();
		remote = new Remote();
		list = open(MagazineCategory.ListOfHeat);
		assertNotNull(server.lastRequest("/journal/hotjournals/"));
		assertEquals("1 2013 12", row(list, 0));
		assertEquals("2 2013 10", row(list, 1));
	}

	@Test
	public void bottomRowLoadsTheNextPageAgainAfterAFailureAndNoneAfterTheLast() throws Exception {
		synchronized (server.store()) {
			JSONArray all = server.store().list("journals");
			// Twenty added issues plus the six base ones make 26: one full page of 20 and a second
			// page of 6.
			for (int i = 0; i < 20; i++) {
				all.put(new JSONObject().put("Id", 1900 + i).put("JournalNumber", String.format("X%d%02d", 2011 + i / 12, i % 12 + 1))
						.put("Description", "旧刊" + i).put("ReadCount", 0).put("ImgSrc", server.baseUrl() + "/img/j" + i + ".png"));
			}
		}
		MagazineList list = open(MagazineCategory.OldTimey);
		assertEquals(20, list.dataList.size());
		// the connection fails while the bottom row (items 19 and 20) is reached
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:1/");
		// In a two-column grid, nine DOWN presses from the top reach the tenth row, items 19 and
		// 20, which asks for the next page; that request fails, so an error dialog shows and the
		// page number stays 1.
		for (int i = 0; i < 9; i++) {
			remote.press("down");
		}
		assertNotNull(remote.dialog());
		assertEquals(1, list.pager.getCurrentPage());
		System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
		// OK closes the error dialog; UP then DOWN reselects the bottom row, so the load is tried
		// again, now against the server.
		remote.press("ok", "up", "down");
		assertNull(remote.dialog());
		assertTrue(server.lastRequest("/journal/journals/").uri.contains("PageIndex=2"));
		assertEquals(26, list.dataList.size());
		// the new bottom row is the last page's: nothing more is asked for
		int asked = pageRequests();
		// Three more DOWN presses end on position 24, in the last row of the 26 items; page 2 was
		// the last page, so no request goes out.
		remote.press("down", "down", "down");
		assertEquals(24, list.listView.gridView.getSelectedItemPosition());
		assertEquals(asked, pageRequests());
	}

	@Test
	public void aSecondBottomRowSelectionWhileALoadRunsAsksForNoOtherPage() throws Exception {
		synchronized (server.store()) {
			for (int i = 0; i < 40; i++) {
				server.store().list("journals").put(new JSONObject().put("Id", 1900 + i).put("JournalNumber", "X2011" + (10 + i % 3))
						.put("Description", "旧刊" + i).put("ReadCount", 0).put("ImgSrc", server.baseUrl() + "/img/j" + i + ".png"));
			}
		}
		MagazineList list = open(MagazineCategory.OldTimey);
		// With 46 issues stored, two loadMore calls before the first reply must fetch only one
		// page, ending at page 2 with 40 items rather than page 3.
		list.loadMore();
		list.loadMore(); // the bottom row's other item, before the reply is in
		quiet();
		assertEquals(2, list.pager.getCurrentPage());
		assertEquals(40, list.dataList.size());
	}
}

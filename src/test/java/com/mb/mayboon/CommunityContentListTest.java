/*
 * Opens CommunityContentList with the zone, kind and title extras that the zone menu sends. The
 * tests check that kind 15 requests articles and that OK on an item starts ArticleInfo with its id
 * and title. They also check that reaching the bottom row loads the next page only while one is
 * left, and that a failed first load can be retried with OK.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** A TV screen (Robolectric's default 320x470 is too small for the app's layouts). */
@Config(qualifiers = "w960dp-h540dp-land")
public class CommunityContentListTest extends AppTest {

	/** As the zone menu (CommunityMenuDialog) opens one kind of a zone. */
	private CommunityContentList open(int zone, int kind, String title) {
		return (CommunityContentList) remote.launch(new Intent(RuntimeEnvironment.getApplication(),
				CommunityContentList.class).putExtra("CommunityData_InfpTypeId", kind).putExtra("CommunityId", zone)
				.putExtra("Title", title));
	}

	@Test
	public void listsOneKindAndOpensAnItem() {
		CommunityContentList list = open(3, 15, "职场文章");
		assertTrue(server.lastRequest("/specialzoon/").uri.startsWith("/specialzoon/articles/?"));
		assertEquals(4, list.contentList.size());
		// RIGHT moves from the first item to the second, article 409.
		remote.press("right", "ok");
		Intent opened = remote.lastStarted();
		assertEquals(ArticleInfo.class.getName(), opened.getComponent().getClassName());
		assertEquals(409, opened.getIntExtra("ArticleId", 0));
		assertEquals("加班后如何快速恢复精力", opened.getStringExtra("Title"));
	}

	@Test
	public void bottomRowLoadsTheNextPageUntilTheLast() throws Exception {
		JSONArray questions = server.store().list("questions");
		// The store is locked because the server's threads read it while the test changes it.
		synchronized (server.store()) {
			for (int i = 0; i < 25; i++) {
				// The 25 items go to zone 4, with days 28 down to 4, giving one page of 20 and a
				// second page of 5.
				questions.put(new JSONObject().put("QuestionId", 9000 + i).put("PublishTo", new JSONArray().put(4))
						.put("Questioner", "网友").put("Question", "问题" + i).put("Answer", "回答")
						.put("PublishDateTime", String.format("2014-01-%02d 10:00:00", 28 - i)));
			}
		}
		try {
			CommunityContentList list = open(4, 7, "问答");
			assertEquals(20, list.contentList.size());
			// seven rows of three: the seventh is the bottom one
			remote.press("down", "down", "down", "down", "down", "down");
			assertEquals(25, list.contentList.size());
			assertTrue(server.lastRequest("/specialzoon/questions/").uri.contains("PageIndex=2"));
			// With 25 items there are nine rows, so two more presses reach the last row, and no
			// third page is asked for because none is left.
			remote.press("down", "down");
			assertFalse(server.lastRequest("/specialzoon/questions/").uri.contains("PageIndex=3"));
			assertEquals(25, list.contentList.size());
		} finally {
			synchronized (server.store()) {
				// Removing from the end keeps the indices not yet visited in place.
				for (int i = questions.length() - 1; i >= 0; i--) {
					if (questions.getJSONObject(i).getInt("QuestionId") >= 9000) {
						questions.remove(i);
					}
				}
			}
		}
	}

	@Test
	public void failedLoadIsRetried() {
		String api = System.getProperty(StandInServer.API_URL);
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:1/");
		CommunityContentList list;
		try {
			list = open(1, 15, "儿科文章");
		} finally {
			// The address is restored right after the open, so the retry below reaches the server.
			System.setProperty(StandInServer.API_URL, api);
		}
		assertEquals(0, list.contentList.size());
		// The first OK closes the error tips and the second one retries the load, which fills the
		// list with zone 1's four articles.
		remote.press("ok"); // closes the network error tips
		remote.press("ok");
		assertEquals(4, list.contentList.size());
	}
}

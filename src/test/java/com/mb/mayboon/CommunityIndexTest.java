package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mb.mayboon.api.HomeApi;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A TV screen: on Robolectric's default 320x470 the feed grid gets no width and cannot take the focus. */
@Config(qualifiers = "w960dp-h540dp-land")
public class CommunityIndexTest extends AppTest {

	/** As Index's community cover-flow opens a zone. */
	private CommunityIndex open(int zone, String name) {
		return (CommunityIndex) remote.launch(new Intent(RuntimeEnvironment.getApplication(), CommunityIndex.class)
				.putExtra("CommunityId", zone).putExtra("CommunityName", name));
	}

	/** The screen last opened and its extras, in name order. */
	private String opened() {
		Intent i = remote.lastStarted();
		Map<String, Object> extras = new TreeMap<String, Object>();
		for (String key : i.getExtras().keySet()) {
			extras.put(key, i.getExtras().get(key));
		}
		// Short class names and a TreeMap give a stable text, whatever order the extras are stored
		// in.
		return i.getComponent().getShortClassName() + " " + extras;
	}

	@Test
	public void feedItemsOpenTheirScreens() {
		open(1, "儿科专区");
		assertTrue(server.lastRequest("/specialzoon/homepage/").uri.contains("publishto=1"));
		List<String> seen = new ArrayList<String>();
		// the first four items: an article, a question, a self-test, a video
		for (String[] keys : new String[][] { { "ok" }, { "back", "right", "ok" }, { "back", "left", "down", "ok" },
				{ "back", "right", "ok" } }) {
			// Each item after the first starts with BACK to leave the screen just opened. The
			// items sit two to a row: right, then left and down, then right again.
			remote.press(keys);
			seen.add(opened());
		}
		assertEquals("[.ArticleInfo {ArticleId=401, Title=宝宝发烧，什么时候该去医院}, .AskInfo {AskId=601}, "
				+ ".TestQuestions {TestSubjectId=705, Title=宝宝营养状况自测}, .PlayerActivity {VideoId=3007}]",
				seen.toString());
	}

	@Test
	public void nearbyHospitalsAndDoctorsSlideAndOpen() {
		CommunityIndex index = open(1, "儿科专区");
		assertTrue(server.lastRequest("/specialzoon/relationinfo/").uri.contains("lat=" + UserInfo.defaultAmount));
		assertEquals(10, index.timerSlideListView.getCount());
		// every 6 s; a row laid out again mid-slide (its picture arriving) can put one slide back
		for (int tick = 0; tick < 3 && index.timerSlideListView.getFirstVisiblePosition() == 0; tick++) {
			remote.settle(6000);
		}
		assertTrue(index.timerSlideListView.getFirstVisiblePosition() > 0);
		remote.press("right", "right", "ok");
		// How far the list slid decides the selected row, so the expected screen and id are read
		// from that row's item, hospital or doctor.
		int row = index.timerSlideListView.getSelectedItemPosition();
		Map<String, String> item = index.recommendList.get(row);
		Intent i = remote.lastStarted();
		if (item.containsKey("HospitalId")) {
			assertEquals(HospitalInfo.class.getName(), i.getComponent().getClassName());
			assertEquals(Integer.parseInt(item.get("HospitalId")), i.getIntExtra("HospitalId", 0));
		} else {
			assertEquals(DoctorInfo.class.getName(), i.getComponent().getClassName());
			assertEquals(Integer.parseInt(item.get("DoctorId")), i.getIntExtra("DoctorId", 0));
		}
	}

	@Test
	public void menuOpensTheZoneLists() {
		open(1, "儿科专区");
		remote.press("menu");
		assertTrue(remote.screen(), remote.screen().contains("儿科问答"));
		remote.press("down", "ok");
		assertEquals(".CommunityContentList {CommunityData_InfpTypeId=7, CommunityId=1, Title=儿科问答}",
				opened());
		// A fresh Remote opens zone 9, whose menu lists tests. A test carries TestCategoryId
		// instead of an info type.
		remote.close();
		remote = new Remote();
		open(9, "健康测试");
		remote.press("menu", "ok");
		assertEquals(".CommunityContentList {CommunityId=9, TestCategoryId=7, Title=病症测试}", opened());
	}

	/** One of each kind in turn, article, question, self-test, video, while any are left. */
	@Test
	public void feedInterleavesItsKinds() {
		Paginator page = new Paginator();
		List<String> kinds = new ArrayList<String>();
		for (Map<String, String> item : HomeApi.getHomepage(1, page)) {
			kinds.add(item.get("InfoTypeId"));
		}
		// Self-tests (8) run out after one, and later rounds go on with the other kinds: 15 four
		// times, 7 three, 8 once, 9 three, 11 in all.
		assertEquals("[15, 7, 8, 9, 15, 7, 9, 15, 7, 9, 15]", kinds.toString());
		assertEquals(11, page.getTotalCount());
	}

	/** A zone with nothing published and no hospital listed: nothing takes the focus, and RIGHT is let pass. */
	@Test
	public void rightWithNothingToFocus() throws Exception {
		// The server's data is shared by the whole class, so the hospitals list is emptied for
		// this test only and put back in finally.
		JSONObject data = server.store().data();
		JSONArray hospitals = data.getJSONArray("hospitals");
		try {
			synchronized (server.store()) {
				data.put("hospitals", new JSONArray());
			}
			CommunityIndex index = open(8, "新专区");
			// Waits for every load to finish, so RIGHT is pressed on the final, empty screen.
			quiet();
			remote.press("right");
			// RIGHT must neither open nor change screens.
			assertSame(index, remote.current());
		} finally {
			synchronized (server.store()) {
				data.put("hospitals", hospitals);
			}
		}
	}
}

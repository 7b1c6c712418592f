/*
 * Opens DiseaseInfo for disease 1 with the extras the disease lists send and waits for its
 * sections to load. The tests check the four sections, the tab that highlights its section, and
 * the favourite button. With nobody signed in the button sends nothing. A signed-in user's press
 * POSTs once and shows the collected label, and reopening the screen shows that state again from
 * the server.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.mb.mayboon.entity.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A disease's sections (legacy SearchDisease) and adding it to the favourites (user/favorinfo, type 11). */
@Config(qualifiers = "w1280dp-h720dp-land")
public class DiseaseInfoTest extends AppTest {

	/** The Intent the disease lists build for a row. */
	DiseaseInfo open(int id, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseInfo.class);
		intent.putExtra("DiseaseId", id);
		intent.putExtra("DiseaseName", name);
		final DiseaseInfo screen = (DiseaseInfo) remote.launch(intent);
		// Loading happens on worker threads, so open returns only once the introduction holds
		// text, after at most 40 settles.
		DiseaseDataTest.await(remote, () -> text(screen.introductionView).length() > 0);
		return screen;
	}

	static String text(com.mb.mayboon.view.DataBaseInfo section) {
		// The text is trimmed so the checks compare the content without surrounding whitespace.
		return ((android.widget.TextView) section.findViewById(R.id.tvDataBaseInfo)).getText().toString().trim();
	}

	@Test
	public void loadsTheFourSectionsAndATabHighlightsItsSection() throws Exception {
		DiseaseInfo screen = open(1, "感冒");
		// UserId is 0 because AppTest clears UserInfo.instance before each test.
		assertEquals("0", params(server.lastRequest("/do/SearchDisease").uri).get("UserId"));
		assertEquals("感冒是由病毒引起的上呼吸道感染，以鼻塞、流涕、咽痛、发热为主要表现。", text(screen.introductionView));
		assertEquals("多由鼻病毒、冠状病毒等感染引起，受凉、疲劳时易发。", text(screen.causeView));
		assertEquals("勤洗手，注意保暖，保证睡眠，流行季节少去人群密集场所。", text(screen.preventionView));
		assertEquals("根据典型症状和体征即可诊断，必要时查血常规。", text(screen.diagnosisView));
		assertEquals("收藏", screen.collectionButton.getText().toString());

		remote.press("down"); // 病因
		// DOWN from the introduction checks the cause tab, which gives the cause section a
		// background and takes it away from the introduction.
		assertEquals(R.id.rdoBtn_DiseaseCause, screen.tabGroup.getCheckedRadioButtonId());
		assertNotNull(screen.causeView.getBackground());
		assertNull(screen.introductionView.getBackground());

		// The server's log keeps every request made in this class, so the count is taken before
		// the press and compared with it afterwards.
		int sent = DiseaseDataTest.requests("/user/favorinfo/", "").size();
		remote.press("down", "down", "down", "ok"); // 收藏 with nobody signed in
		assertEquals(sent, DiseaseDataTest.requests("/user/favorinfo/", "").size());
		assertEquals("收藏", screen.collectionButton.getText().toString());
	}

	@Test
	public void signedInUserAddsTheDiseaseOnceAndSeesItCollected() throws Exception {
		// A user with a token issued by the store, under the store's lock, counts as signed in for
		// the favourite request.
		UserInfo.instance = new UserInfo();
		UserInfo.instance.setUserId(10001);
		synchronized (server.store()) {
			UserInfo.instance.setToken(server.store().issueToken(10001));
		}
		DiseaseInfo screen = open(1, "感冒");
		int sent = DiseaseDataTest.requests("/user/favorinfo/", "").size();
		// Four DOWN presses from the introduction tab pass the three other tabs and reach the
		// favourite button.
		remote.press("down", "down", "down", "down", "ok");
		// A form body has no '?', so indexOf gives -1 and params reads the whole body.
		Map<String, String> form = params(server.lastRequest("/user/favorinfo/").body);
		assertEquals("POST", server.lastRequest("/user/favorinfo/").method);
		assertEquals("11", form.get("infotypeid"));
		assertEquals("1", form.get("infoid"));
		assertEquals("已收藏", screen.collectionButton.getText().toString());

		remote.press("ok");
		// The second OK sends no request, so the count is the earlier one plus one.
		assertEquals(sent + 1, DiseaseDataTest.requests("/user/favorinfo/", "").size()); // once only

		remote.press("back");
		// This time the request carries UserId 10001, and the collected label comes from the
		// server's answer.
		screen = open(1, "感冒"); // IsCared from the server now
		assertEquals("10001", params(server.lastRequest("/do/SearchDisease").uri).get("UserId"));
		assertEquals("已收藏", screen.collectionButton.getText().toString());
	}
}

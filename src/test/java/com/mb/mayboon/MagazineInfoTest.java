package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.mb.mayboon.entity.UserInfo;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MagazineInfoTest extends AppTest {

	private String text(int id) {
		return ((TextView) remote.current().findViewById(id)).getText().toString();
	}

	@Test
	public void issueShowsAnotherIssueOpensAndReadOpensTheReaderWithItsArticles() {
		// The server's store is only read or changed while its lock is held.
		synchronized (server.store()) {
			UserInfo.instance = new UserInfo();
			UserInfo.instance.setToken(server.store().issueToken(10001));
		}
		remote.settle(0); // the application sets up the image loader the cover uses
		// as Index's newest-issue tile opens it
		MagazineInfo info = (MagazineInfo) remote.launch(
				new Intent(RuntimeEnvironment.getApplication(), MagazineInfo.class).putExtra("MagazineId", 2006));
		// Year, issue number and message are joined by single spaces.
		assertEquals("2014 3 女性健康专刊", text(R.id.tvYear) + " " + text(R.id.tvNO) + " " + text(R.id.tvMsg));
		assertTrue(server.lastRequest("/img/journal_2006_cover.png") != null);
		assertEquals(5, info.relatedGrid.getCount());
		remote.settleUntil(() -> info.readButton.isFocused(), 100); // Read takes the focus as the issue shows
		// DOWN from Read into the other issues; the second is 2014's first issue
		remote.press("down", "right", "ok");
		// Opening another issue finishes this screen and shows a new one.
		assertTrue(info.isFinishing());
		assertEquals("2014 1 新年健康饮食专刊", text(R.id.tvYear) + " " + text(R.id.tvNO) + " " + text(R.id.tvMsg));
		remote.press("ok");
		Intent read = remote.lastStarted();
		assertEquals(MagazineReader.class.getName(), read.getComponent().getClassName());
		assertEquals("2014第1刊", read.getStringExtra("Title"));
		assertTrue(read.getBooleanExtra("HasCatalog", false));
		List<Map<String, String>> articles = (List<Map<String, String>>) read.getSerializableExtra("ArticleList");
		assertEquals(6, articles.size());
		assertEquals("20041", articles.get(0).get("ArticleId"));
		assertEquals(6, ((MagazineReader) remote.current()).viewPager.getAdapter().getCount());
		// reading counts on the server and brings back the reader's points
		assertTrue(server.lastRequest("/journal/readjournal/").uri.endsWith("id=2004"));
		assertEquals(10001, UserInfo.instance.getUserId());
		synchronized (server.store()) {
			assertEquals(server.store().points(10001), UserInfo.instance.getPoints(), 0f);
		}
	}

	/** Opened with no issue: DOWN, with no Read button to leave, is let pass. */
	@Test
	public void downWithNoIssue() {
		// There is no MagazineId extra, so no issue loads and there is no Read button.
		remote.launch(MagazineInfo.class);
		remote.press("down");
		assertFalse(remote.current().isFinishing());
	}
}

/*
 * Tests MagazineReader opened as Index's article tiles open it. It checks which page of the issue
 * the reader starts on, which page images it requests as pages turn, and the neighbour page
 * numbers beside its arrows. Issues from 2013 have no catalog page, so their pages are numbered
 * straight through. In 2014 issues page 0 is the catalog, which the arrows do not count.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MagazineReaderTest extends AppTest {

	/** As Index's article tiles open the reader: the issue, the article, isFromMain. */
	private MagazineReader open(int magazineId, int articleId) {
		return (MagazineReader) remote.launch(new Intent(RuntimeEnvironment.getApplication(), MagazineReader.class)
				.putExtra("MagazineId", magazineId).putExtra("ArticleId", articleId).putExtra("isFromMain", true));
	}

	/** The left and right page indicators: "-" when hidden, else the neighbour's number. */
	private String arrows() {
		// Joins both indicators as "left right": "- 2" means the first page, with only page 2 to
		// its right.
		return arrow(R.id.btnPageLeft, R.id.tvPageLeft_pageUpNO) + " " + arrow(R.id.btnPageRight, R.id.tvPageRight_pageDownNO);
	}

	private String arrow(int button, int number) {
		return remote.current().findViewById(button).getVisibility() != View.VISIBLE ? "-"
				: ((TextView) remote.current().findViewById(number)).getText().toString();
	}

	@Test
	public void articleTileLoadsTheIssueAndOpensAtTheArticle() {
		MagazineReader reader = open(2006, 20062);
		assertTrue(server.lastRequest("/journal/journaldetail/").uri.endsWith("id=2006"));
		assertEquals("2014 第3刊", ((TextView) reader.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(6, reader.viewPager.getAdapter().getCount());
		// Article 20062 opens at index 1, the first page after the 2014 catalog.
		assertEquals(1, reader.viewPager.getCurrentItem());
		assertTrue(server.lastRequest("/img/journal_2006_page_2.png") != null);
		remote.press("right");
		assertEquals(2, reader.viewPager.getCurrentItem());
		assertTrue(server.lastRequest("/img/journal_2006_page_4.png") != null);
		remote.press("left", "left");
		assertEquals(0, reader.viewPager.getCurrentItem());
	}

	@Test
	public void indicatorsShowNeighbourPagesCountingTheCatalogAsNone() {
		// 2013's issues have no catalog page
		open(2001, 0);
		assertEquals("- 2", arrows());
		assertEquals("6", ((TextView) remote.current().findViewById(R.id.tvPageRight_pageCount)).getText());
		remote.press("right");
		assertEquals("1 3", arrows());
		remote.press("right", "right", "right", "right");
		// Five turns right from the first of six pages reach the last, where only the left
		// neighbour, 5, is shown.
		assertEquals("5 -", arrows());
		// from 2014 page 0 is the catalog: the first article's neighbours are page 2 and none
		remote.close();
		remote = new Remote();
		open(2006, 20062);
		assertEquals("- 2", arrows());
		remote.press("right");
		assertEquals("1 3", arrows());
	}
}

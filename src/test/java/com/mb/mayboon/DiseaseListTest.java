package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The full disease list DiseaseData's list tag opens: its rows in 4 columns, later pages, a row's detail. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class DiseaseListTest extends AppTest {

	@Test
	public void dataListTagOpensItThenItPagesOnAndOpensARow() throws Exception {
		DiseaseDataTest.open(remote);
		// DiseaseList starts with DiseaseData's 20 rows and a record count of 26, so only 6 are
		// left to page in.
		okOnListTag();
		Intent opened = remote.lastStarted();
		assertEquals("", opened.getStringExtra("KeyWord"));
		// No OfficeId extra is put, yet the next page sends OfficeId as 0.
		assertNull(opened.getStringExtra("OfficeId"));
		assertEquals(26, opened.getIntExtra("RecordCount", 0));
		assertEquals(20, ((List<?>) opened.getSerializableExtra("DataList")).size());
		final DiseaseList screen = (DiseaseList) remote.current();
		assertEquals(20, screen.gridView.gridView.getCount());

		// 20 rows in 4 columns fill grid rows 0 to 4, so four downs from the first reach the
		// bottom and ask for page 2.
		remote.press("down", "down", "down", "down"); // 4 columns: row 4 is the bottom of the first 20
		DiseaseDataTest.await(remote, () -> screen.gridView.gridView.getCount() == 26);
		Map<String, String> sent = params(server.lastRequest("/disease/diseases/").uri);
		assertEquals("2", sent.get("PageIndex"));
		assertEquals("", sent.get("KeyWord"));
		assertEquals("0", sent.get("OfficeId"));
		assertEquals(26, screen.gridView.gridView.getCount());

		// After paging, position 16 carries DiseaseId 17 in the server's data.
		remote.press("ok"); // the row at 16
		Intent info = remote.lastStarted();
		assertEquals(DiseaseInfo.class.getName(), info.getComponent().getClassName());
		assertEquals(17, info.getIntExtra("DiseaseId", 0));
		assertEquals("偏头痛", info.getStringExtra("DiseaseName"));
	}

	/** Here, not in DiseaseDataTest, whose bottom-row case counts every page-2 request its server logged. */
	@Test
	public void diseaseDataAsksForAFailedNextPageAgain() {
		final DiseaseData screen = DiseaseDataTest.open(remote);
		// 26 rows after the call that follows the failure means the failed page was fetched again
		// once, neither lost nor added twice.
		DiseaseDataTest.failing(remote, screen::loadMoreOrRefresh); // the bottom row reached while the connection fails
		screen.loadMoreOrRefresh();
		DiseaseDataTest.await(remote, () -> screen.gridView.gridView.getCount() == 26);
		assertEquals(26, screen.resultList.size());
	}

	@Test
	public void aFailedNextPageIsAskedForAgain() {
		DiseaseDataTest.open(remote);
		okOnListTag();
		final DiseaseList screen = (DiseaseList) remote.current();
		// The same check on DiseaseList: 20 shown plus 6 fetched again after the failure.
		DiseaseDataTest.failing(remote, screen::loadMore);
		screen.loadMore();
		DiseaseDataTest.await(remote, () -> screen.gridView.gridView.getCount() == 26);
		assertEquals(26, screen.dataList.size());
	}
}

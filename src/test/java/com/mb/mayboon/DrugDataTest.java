/*
 * Runs drug search against 45 drugs served 20 a page. open starts DrugData with the home tile's
 * extras, and opening sends page 1 with an empty keyword and category and dosage ids of 0. The
 * long test picks a category through nested lists, searches, and hands the result to DrugList. It
 * then picks a dosage form and checks that cancelling both dialogs keeps both picks for the next
 * search. Other tests load page 2 from the bottom row, open DrugInfo from a row, and fetch a
 * failed page again.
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

/** Drug search (from Index's 药品查询 tile) against the stand-in server's 45 drugs, 20 a page. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class DrugDataTest extends AppTest {

	/** Opens it with the Intent Index's tile builds. */
	static DrugData open(Remote remote) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrugData.class);
		intent.putExtra("CategoryValue", SearchType.Drug.getCode());
		intent.putExtra("CategoryName", SearchType.Drug.getLabel());
		return (DrugData) remote.launch(intent);
	}

	@Test
	public void searchesByTheCategoryAndDosagePickedAndCancellingADialogKeepsThem() throws Exception {
		DrugData screen = open(remote);
		Map<String, String> sent = DoctorDataTest.sent("/drug/drugs/");
		assertEquals("", sent.get("KeyWord"));
		assertEquals("0", sent.get("drugCategoryId"));
		assertEquals("0", sent.get("dosageFormId"));
		assertEquals("20", sent.get("PageSize"));
		assertEquals("1", sent.get("PageIndex"));
		assertEquals(20, screen.dataGrid.gridView.getCount());
		// A total of 45 at 20 a page gives pages of 20, 20 and 5.
		assertEquals(45, screen.pageState.getTotalCount());

		// the grid has the focus first; 内科常用药 lists its children, the first is 非甾体抗炎药
		remote.press("left", "up", "down", "ok", "down", "right", "up", "up", "ok");
		// The dialog field shows the picked child's name, and the search sends that child's id,
		// 21.
		assertEquals("非甾体抗炎药", screen.categoryDialog.getText().toString());
		remote.press("down", "down", "ok"); // 搜索
		sent = DoctorDataTest.sent("/drug/drugs/");
		assertEquals("21", sent.get("drugCategoryId"));
		assertEquals("0", sent.get("dosageFormId"));
		// Category 21 holds six drugs. With no dosage picked, the condition line is just the
		// category name.
		assertEquals(6, screen.dataGrid.gridView.getCount());
		assertEquals("非甾体抗炎药", screen.conditionText.getText().toString());

		okOnListTag(); // DrugList gets the category picked
		Intent list = remote.lastStarted();
		assertEquals(DrugList.class.getName(), list.getComponent().getClassName());
		// The category reaches DrugList as a string. No dosage was picked, so DosageId is absent.
		assertEquals("21", list.getStringExtra("CategoryId"));
		assertNull(list.getStringExtra("DosageId"));
		assertEquals(6, list.getIntExtra("RecordCount", 0));
		assertEquals(screen.drugItems, list.getSerializableExtra("DataList"));

		remote.press("back", "left", "down", "down", "ok", "down", "ok"); // 剂型: 片剂
		assertEquals("片剂", screen.dosageDialog.getText().toString());
		remote.press("ok", "back", "up", "ok", "back"); // both dialogs again, cancelled
		assertEquals("片剂", screen.dosageDialog.getText().toString());
		assertEquals("非甾体抗炎药", screen.categoryDialog.getText().toString());
		remote.press("down", "down", "ok");
		sent = DoctorDataTest.sent("/drug/drugs/");
		assertEquals("21", sent.get("drugCategoryId"));
		// Both picks survived the cancelled dialogs: category 21 and dosage 2 are sent, four rows
		// come back, and the condition joins them with " - ".
		assertEquals("2", sent.get("dosageFormId"));
		assertEquals(4, screen.dataGrid.gridView.getCount());
		assertEquals("非甾体抗炎药 - 片剂", screen.conditionText.getText().toString());
	}

	@Test
	public void theBottomRowLoadsTheNextPageAndARowOpensDrugInfo() throws Exception {
		DrugData screen = open(remote);
		// Each down moves one row in a one-column grid, so 19 presses go from row 0 to row 19.
		for (int row = 0; row < 19; row++) {
			remote.press("down"); // one column: row 19 is the bottom of the first 20
		}
		assertEquals("2", DoctorDataTest.sent("/drug/drugs/").get("PageIndex"));
		// 40 rows are the two full pages.
		assertEquals(40, screen.dataGrid.gridView.getCount());

		remote.press("ok");
		Intent info = remote.lastStarted();
		assertEquals(DrugInfo.class.getName(), info.getComponent().getClassName());
		// ok on row 19 sends the row's DrugId parsed to an int and its CommonName as DrugName.
		assertEquals(Integer.parseInt(screen.drugItems.get(19).get("DrugId")), info.getIntExtra("DrugId", 0));
		assertEquals(screen.drugItems.get(19).get("CommonName"), info.getStringExtra("DrugName"));
	}

	@Test
	public void aFailedPageIsAskedForAgain() throws Exception {
		DrugData screen = open(remote);
		// Only the API address is broken, so the page request fails. finally restores the server's
		// address.
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:1/");
		try {
			for (int row = 0; row < 19; row++) {
				remote.press("down");
			}
			assertNotNull(remote.dialog());
			// The failed load keeps the current page at 1, so the retry asks for page 2.
			assertEquals(1, screen.pageState.getCurrentPage());
		} finally {
			System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
		}
		remote.press("ok", "up", "down"); // closes the network tip, back to the bottom row
		assertNull(remote.dialog());
		assertEquals("2", DoctorDataTest.sent("/drug/drugs/").get("PageIndex"));
		assertEquals(40, screen.drugItems.size());
	}
}

/*
 * Opens DrugList from DrugData's list tag and checks that it gets DrugData's count of 45 and its
 * rows. Nine downs in the two-column grid reach the bottom row. That sends page 2 with the same
 * default filter values and grows the grid to 40. ok there opens DrugInfo for item 18, the left
 * item of that bottom row.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The full two-column drug list, opened from DrugData's list tag with its first 20 rows. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class DrugListTest extends AppTest {

	@Test
	public void bottomRowLoadsTheNextPageAndARowOpensDrugInfo() throws Exception {
		DrugData data = DrugDataTest.open(remote);
		okOnListTag();
		Intent list = remote.lastStarted();
		assertEquals(45, list.getIntExtra("RecordCount", 0));
		assertEquals(data.drugItems, list.getSerializableExtra("DataList"));
		DrugList screen = (DrugList) remote.current();
		assertEquals(20, screen.resultGrid.gridView.getCount());

		for (int row = 0; row < 9; row++) {
			remote.press("down"); // two columns: row 9 (items 18 and 19) is the bottom
		}
		Map<String, String> sent = DoctorDataTest.sent("/drug/drugs/");
		assertEquals("2", sent.get("PageIndex"));
		assertEquals("20", sent.get("PageSize"));
		// The defaults DrugData sent, 0 for category and dosage, still go with page 2 because
		// nothing was picked.
		assertEquals("0", sent.get("drugCategoryId"));
		assertEquals("0", sent.get("dosageFormId"));
		assertEquals(40, screen.resultGrid.gridView.getCount());

		remote.press("ok");
		Intent info = remote.lastStarted();
		// The selection stayed on item 18 while page 2 was appended, so its id and name must be in
		// the Intent.
		Map<String, String> row = screen.drugItems.get(18);
		assertEquals(DrugInfo.class.getName(), info.getComponent().getClassName());
		assertEquals(Integer.parseInt(row.get("DrugId")), info.getIntExtra("DrugId", 0));
		assertEquals(row.get("CommonName"), info.getStringExtra("DrugName"));
	}
}

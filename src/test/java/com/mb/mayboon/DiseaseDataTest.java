package com.mb.mayboon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.mb.mayboon.dialog.OfficePickerDialog;
import com.mb.mayboon.entity.SearchType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Disease search (from Index's 疾病查询 tile) against the stand-in server's 26 diseases, 21 offices, body parts. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class DiseaseDataTest extends AppTest {

	/** Opens it with the Intent Index's tile builds. */
	static DiseaseData open(Remote remote) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseData.class);
		intent.putExtra("CategoryValue", SearchType.Disease.getCode());
		intent.putExtra("CategoryName", SearchType.Disease.getLabel());
		final DiseaseData screen = (DiseaseData) remote.launch(intent);
		// The first page of results must have taken the focus before any key is pressed.
		await(remote, () -> screen.gridView.gridView.hasFocus()); // the first page shown takes the focus
		return screen;
	}

	/** Lets the app run until done holds: the screens load on worker threads. */
	static void await(Remote remote, BooleanSupplier done) {
		// This runs at most 40 rounds, and await returns without failing if done never holds. The
		// asserts after it report a timeout.
		for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
			remote.settle(0);
		}
	}

	/** Runs load while the server cannot be reached and waits for its failure to show. */
	static void failing(Remote remote, Runnable load) {
		// finally restores the server's URL with its trailing slash, even if load throws.
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:1/");
		try {
			load.run();
			await(remote, () -> remote.dialog() != null);
		} finally {
			System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
		}
	}

	/** Waits for a picker's list (offices or body parts) to load. */
	static void awaitPicker(Remote remote) {
		// The dialog shows before its list has loaded, so both must hold.
		await(remote, () -> remote.dialog() != null && ((ListView) remote.dialog().findViewById(R.id.lvData)).getCount() > 0);
	}

	/** The requests whose path starts with path and whose query holds part. */
	static List<StandInServer.Logged> requests(String path, String part) {
		List<StandInServer.Logged> out = new ArrayList<StandInServer.Logged>();
		for (StandInServer.Logged r : server.requests()) {
			if (r.uri.startsWith(path) && r.uri.contains(part)) {
				out.add(r);
			}
		}
		return out;
	}

	@Test
	public void searchesByKeywordOfficeAndBodyPart() throws Exception {
		DiseaseData screen = open(remote);
		screen.findViewById(R.id.etKeyWord).requestFocus(); // the user moves from the results to the fields
		// Types the keyword, moves down to the office field and opens its picker.
		remote.press("text:感", "down", "ok");
		awaitPicker(remote);
		// "hx" narrows the offices by their letters. DOWN moves into the list and OK picks the one
		// left.
		remote.press("text:hx", "down", "ok");
		assertEquals("呼吸内科", screen.officeDialogText.getText().toString());
		remote.press("down", "ok");
		awaitPicker(remote);
		remote.press("ok", "down", "ok"); // 头部, search
		await(remote, () -> screen.gridView.gridView.getCount() == 1);
		// All three conditions go into one request, and a new search asks for page 1.
		Map<String, String> sent = params(server.lastRequest("/disease/diseases/").uri);
		assertEquals("感", sent.get("KeyWord"));
		assertEquals("13", sent.get("OfficeId"));
		assertEquals("1", sent.get("BodyPartId"));
		assertEquals("1", sent.get("PageIndex"));
		assertEquals("感 - 呼吸内科 - 头部", screen.conditionTextView.getText().toString());
		assertEquals(1, screen.gridView.gridView.getCount());
		assertEquals("感冒", screen.resultList.get(0).get("DiseaseName"));
	}

	@Test
	public void officeFilterMatchesLetterPrefixesOrNameText() {
		open(remote).officeDialogText.requestFocus();
		remote.press("ok");
		awaitPicker(remote);
		OfficePickerDialog picker = (OfficePickerDialog) remote.dialog();
		EditText filter = (EditText) picker.findViewById(R.id.edit_filter);
		ListView offices = (ListView) picker.findViewById(R.id.lvData);
		assertEquals(21, offices.getCount());
		filter.setText("X"); // first letter, any case: 心血管内科 消化内科 小儿内科
		assertEquals(3, offices.getCount());
		filter.setText("xhn"); // full letters XHNK
		assertEquals(1, offices.getCount());
		assertEquals("消化内科", ((Map<?, ?>) offices.getItemAtPosition(0)).get("OfficeName"));
		filter.setText("内"); // part of the name
		assertEquals(7, offices.getCount());
		// An empty filter brings all 21 back.
		filter.setText("");
		assertEquals(21, offices.getCount());
	}

	@Test
	public void bottomRowLoadsTheNextPageOnlyWhileOneIsLeft() {
		DiseaseData screen = open(remote);
		// Two columns: 20 items make ten rows, and nine downs from the first row reach the tenth.
		for (int row = 0; row < 9; row++) {
			remote.press("down"); // 2 columns: row 9 is the bottom of the first 20
		}
		await(remote, () -> screen.gridView.gridView.getCount() == 26);
		assertEquals(1, requests("/disease/diseases/", "PageIndex=2").size());
		assertEquals(26, screen.gridView.gridView.getCount());
		// 26 items make 13 rows, so three more downs reach the last one. Page 2 is not asked for
		// again, and page 3 is never asked for.
		remote.press("down", "down", "down"); // the bottom of the last page
		assertEquals(1, requests("/disease/diseases/", "PageIndex=2").size());
		assertEquals(0, requests("/disease/diseases/", "PageIndex=3").size());
	}

	@Test
	public void rowOpensDiseaseInfo() {
		open(remote);
		remote.press("right", "ok");
		Intent info = remote.lastStarted();
		assertEquals(DiseaseInfo.class.getName(), info.getComponent().getClassName());
		// RIGHT then OK opens the second item of the first row, whose id is 2.
		assertEquals(2, info.getIntExtra("DiseaseId", 0));
		assertEquals("高血压", info.getStringExtra("DiseaseName"));
	}
}

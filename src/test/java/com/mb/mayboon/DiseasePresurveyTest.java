/*
 * Drives the symptom pre-check screen with Remote key presses and checks three things: the
 * requests the server logged, the rows in the symptom grid, and the list of chosen symptoms. open
 * launches the screen with the extras the home tile uses and waits until the symptom grid has the
 * focus, so every test starts its key path from the grid. name reads a row's SymptomName from the
 * adapter's map. The tests search by name and body part, fetch a failed next page again, add and
 * remove symptoms before matching, and hold the chosen list to no duplicates and at most nine.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.mb.mayboon.entity.SearchType;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Symptom pre-check (from Index's 症状预查 tile): symptoms by name and body part, the chosen list, matching. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class DiseasePresurveyTest extends AppTest {

	/** Opens it with the Intent Index's tile builds. */
	static DiseasePresurvey open(Remote remote) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseasePresurvey.class);
		intent.putExtra("CategoryValue", SearchType.DiseaseBySymptom.getCode());
		intent.putExtra("CategoryName", SearchType.DiseaseBySymptom.getLabel());
		final DiseasePresurvey screen = (DiseasePresurvey) remote.launch(intent);
		// Every key path in the tests below starts from the grid, so a press sent before the grid
		// has the focus would land on the wrong view.
		DiseaseDataTest.await(remote, () -> screen.gridView.gridView.hasFocus()); // the first page shown takes the focus
		return screen;
	}

	/**
	 * Adapter items are maps, so the cast holds only while the grid is backed by map rows.
	 */
	static String name(GridView grid, int position) {
		return (String) ((Map<?, ?>) grid.getItemAtPosition(position)).get("SymptomName");
	}

	@Test
	public void searchesSymptomsByNameAndBodyPart() throws Exception {
		final DiseasePresurvey screen = open(remote);
		remote.press("up", "left", "left", "ok"); // from the symptoms to the list tag, over the tabs to the search tab
		// From the search tab this goes down into the name field, types 痛, then moves down to the
		// body-part picker and opens it.
		remote.press("down", "text:痛", "down", "ok");
		DiseaseDataTest.awaitPicker(remote);
		remote.press("ok", "down", "ok"); // 头部, search
		DiseaseDataTest.await(remote, () -> screen.gridView.gridView.getCount() == 2);
		Map<String, String> sent = params(server.lastRequest("/symptom/symptoms/").uri);
		assertEquals("痛", sent.get("symptomname"));
		// The picked part goes out as id "1", and the condition line joins the name and the part
		// with " - ".
		assertEquals("1", sent.get("BodyPartIds"));
		assertEquals("痛 - 头部", screen.conditionView.getText().toString());
		GridView grid = screen.gridView.gridView;
		assertEquals(2, grid.getCount());
		assertEquals("头痛", name(grid, 0));
		assertEquals("咽痛", name(grid, 1));
	}

	@Test
	public void aFailedNextPageIsAskedForAgain() {
		final DiseasePresurvey screen = open(remote);
		// DiseaseDataTest.failing runs loadMore while the connection fails. The call after it must
		// still add the page, so reaching 30 rows shows that the failed page was asked for again
		// rather than skipped.
		DiseaseDataTest.failing(remote, screen::loadMore);
		screen.loadMore();
		DiseaseDataTest.await(remote, () -> screen.gridView.gridView.getCount() == 30);
		assertEquals(30, screen.dataList.size());
	}

	@Test
	public void addsAndRemovesSymptomsAndMatchesTheChosenOnes() {
		final DiseasePresurvey screen = open(remote);
		remote.press("ok", "right", "ok", "down", "ok"); // 头痛 头晕, then 乏力 below 头晕
		// joinSymptoms keeps the order of choosing, joined by commas. One chosen symptom is enough
		// to show the match button and hide the empty-list tip.
		assertEquals("头痛,头晕,乏力", screen.joinSymptoms());
		assertEquals(View.VISIBLE, screen.matchButton.getVisibility());
		assertEquals(View.GONE, screen.noSelectedTips.getVisibility());

		remote.press("left", "left", "up", "ok"); // the match button, up into the chosen list (its last), remove it
		assertEquals("头痛,头晕", screen.joinSymptoms());
		remote.press("down", "ok");
		// The match Intent carries the names twice: joined by commas for the request and by " - "
		// for display.
		Intent match = remote.lastStarted();
		assertEquals(MatchedDiseaseList.class.getName(), match.getComponent().getClassName());
		assertEquals("头痛,头晕", match.getStringExtra("SymptomNames"));
		assertEquals("头痛 - 头晕", match.getStringExtra("Condition"));
	}

	@Test
	public void chosenSymptomsHaveNoDuplicatesAndAtMostNine() {
		final DiseasePresurvey screen = open(remote);
		GridView grid = screen.gridView.gridView;
		// Position 0 twice: the second click is a duplicate, so the count stays at 1 and the
		// refusal toast shows.
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 0, 0);
		assertEquals(1, screen.selectedSymptoms.size());
		assertEquals("该症状已选择，或已选满9个症状", ShadowToast.getTextOfLatestToast());
		// Clearing the toasts lets the count of 0 below prove that positions 1 to 8 are taken
		// without a refusal.
		ShadowToast.reset();
		for (int i = 1; i < 9; i++) {
			grid.performItemClick(null, i, i);
		}
		assertEquals(9, screen.selectedSymptoms.size());
		assertEquals(0, ShadowToast.shownToastCount());
		// A tenth distinct symptom is refused like a duplicate, with the same toast, and the count
		// stays at 9.
		grid.performItemClick(null, 9, 9);
		assertEquals(9, screen.selectedSymptoms.size());
		assertEquals("该症状已选择，或已选满9个症状", ShadowToast.getTextOfLatestToast());

		// A click on position 0 of the chosen list removes that entry, so the loop empties the
		// list. Once it is empty the tip returns and the match button goes.
		while (!screen.selectedSymptoms.isEmpty()) {
			screen.symptomList.performItemClick(null, 0, 0);
		}
		assertEquals(View.VISIBLE, screen.noSelectedTips.getVisibility());
		assertEquals(View.GONE, screen.matchButton.getVisibility());
	}
}

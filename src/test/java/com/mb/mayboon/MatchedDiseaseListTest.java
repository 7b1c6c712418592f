/*
 * Tests MatchedDiseaseList. It is launched with comma-joined symptom names and sends them to
 * symptom/matchdisease along with PageIndex. Each matched disease is shown with its match degree,
 * both as text and as a bar width. The first test checks the request parameters, the first row's
 * values, the loading of page 2 at the grid's bottom row, and the DiseaseInfo Intent that OK
 * starts. The second test runs refreshRunnable by hand so the bars' animation completes, then
 * checks the rounded value it leaves.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Diseases matching the chosen symptoms (symptom/matchdisease), ranked by how many of them each has. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class MatchedDiseaseListTest extends AppTest {

	@Test
	public void showsMatchDegreesPagesAtTheBottomRowAndOpensARow() throws Exception {
		// as DiseasePresurvey's match button builds it; these nine symptoms touch all 26 diseases
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchedDiseaseList.class);
		intent.putExtra("SymptomNames", "发热,乏力,头痛,咳嗽,腹痛,关节疼痛,皮疹,心悸,瘙痒");
		intent.putExtra("Condition", "发热 - 乏力 - 头痛 - 咳嗽 - 腹痛 - 关节疼痛 - 皮疹 - 心悸 - 瘙痒");
		final MatchedDiseaseList screen = (MatchedDiseaseList) remote.launch(intent);
		// Grid focus marks that the first page has arrived and is shown; before that, neither the
		// request nor the rows can be checked.
		DiseaseDataTest.await(remote, () -> screen.listView.gridView.hasFocus()); // the first page shown takes the focus
		Map<String, String> sent = params(server.lastRequest("/symptom/matchdisease/").uri);
		assertEquals("发热,乏力,头痛,咳嗽,腹痛,关节疼痛,皮疹,心悸,瘙痒", sent.get("symptomnames"));
		assertEquals("1", sent.get("PageIndex"));

		// 感冒 has 4 of its 7 symptoms: 57.14, cut to 4 characters
		View first = screen.listView.gridView.getChildAt(0);
		assertEquals("感冒", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
		assertEquals("57.1%", ((TextView) first.findViewById(R.id.tvSimilarityValue)).getText().toString());
		// The width is truncated, not rounded: 325 × 0.571 = 185.6 gives 185.
		assertEquals(185, first.findViewById(R.id.ivProgressBarMatch).getLayoutParams().width); // 325 × 57.1%

		// From row 0, nine presses reach row 9; in two columns that row holds items 18 and 19, the
		// last of the first page's 20.
		for (int row = 0; row < 9; row++) {
			remote.press("down"); // 2 columns: row 9 is the bottom of the first 20
		}
		DiseaseDataTest.await(remote, () -> screen.listView.gridView.getCount() == 26);
		assertEquals("2", params(server.lastRequest("/symptom/matchdisease/").uri).get("PageIndex"));
		assertEquals(26, screen.listView.gridView.getCount());

		remote.press("ok");
		int selected = screen.listView.gridView.getSelectedItemPosition();
		Intent info = remote.lastStarted();
		assertEquals(DiseaseInfo.class.getName(), info.getComponent().getClassName());
		// The started Intent carries the selected row's DiseaseId as an int and its Name, both
		// read from dataList at the grid's selected position.
		assertEquals(Integer.parseInt(screen.dataList.get(selected).get("DiseaseId")), info.getIntExtra("DiseaseId", 0));
		assertEquals(screen.dataList.get(selected).get("Name"), info.getStringExtra("DiseaseName"));
	}

	@Test
	public void similarityBarsRiseToEachDecimalMatchDegree() {
		final MatchedDiseaseList screen = (MatchedDiseaseList) remote.launch(new Intent(RuntimeEnvironment.getApplication(),
				MatchedDiseaseList.class).putExtra("SymptomNames", "发热,乏力,头痛,咳嗽,腹痛,关节疼痛,皮疹,心悸,瘙痒"));
		DiseaseDataTest.await(remote, () -> screen.listView.gridView.hasFocus());
		screen.refreshRunnable.run(); // the animation's first step, which runs the rest
		remote.settle(0);
		assertEquals(0, screen.pendingList.size());
		// After the animation only the whole percent is kept: 57.1 becomes "57" and the label
		// reads "57%".
		assertEquals("57", screen.dataList.get(0).get("Similarity_p")); // 感冒: 57.1
		View first = screen.listView.gridView.getChildAt(0);
		assertEquals("57%", ((TextView) first.findViewById(R.id.tvSimilarityValue)).getText().toString());
	}
}

/*
 * Checks that the presurvey's list tag starts SymptomList with an empty KeyWord and no BodyPartId,
 * and that the new screen then fetches the symptom list once and fills its grid with 20 entries.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The full symptom list, opened by DiseasePresurvey's list tag. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class SymptomListTest extends AppTest {

	@Test
	public void presurveyListTagOpensTheSymptomList() throws Exception {
		DiseasePresurveyTest.open(remote);
		// Counts the symptom requests already made by the presurvey, so the later check proves
		// that the list screen itself asked exactly once more.
		int asked = DiseaseDataTest.requests("/symptom/symptoms/", "").size();
		okOnListTag();
		Intent opened = remote.lastStarted();
		assertEquals(SymptomList.class.getName(), opened.getComponent().getClassName());
		assertEquals("", opened.getStringExtra("KeyWord"));
		assertNull(opened.getStringExtra("BodyPartId"));

		final GridView symptoms = (GridView) remote.current().findViewById(R.id.gvData);
		DiseaseDataTest.await(remote, () -> symptoms.getCount() == 20);
		assertEquals(asked + 1, DiseaseDataTest.requests("/symptom/symptoms/", "").size());
		assertEquals(20, symptoms.getCount());
	}
}

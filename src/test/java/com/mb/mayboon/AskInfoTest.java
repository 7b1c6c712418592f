package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A TV screen (Robolectric's default 320x470 is too small for the app's layouts). */
@Config(qualifiers = "w960dp-h540dp-land")
public class AskInfoTest extends AppTest {

	@Test
	public void showsTheQuestionAndATagOpensItsQuestions() {
		// as a question of the zone feed or list opens it
		AskInfo ask = (AskInfo) remote.launch(new Intent(RuntimeEnvironment.getApplication(), AskInfo.class)
				.putExtra("AskId", 608));
		remote.settle(500); // the focus goes to the text a moment after the load
		assertEquals("用户提问", ask.questionNameView.getText().toString()); // no asker given
		assertEquals("近视度数每年都在涨怎么办？", ask.questionContentView.getText().toString());
		assertEquals("控制近距离用眼时间，增加户外活动，定期复查视力。", ask.answerContentView.getText().toString());
		assertTrue(remote.screen(), remote.screen().contains("\"颈椎\""));
		// DOWN moves from the text to the first tag, and OK opens that tag's question list.
		remote.press("down", "ok");
		assertTrue(ask.isFinishing());
		CommunityContentList list = (CommunityContentList) remote.current();
		assertEquals(8, list.getIntent().getIntExtra("QuestionTagId", 0));
		assertEquals("问答列表（视力）", list.getIntent().getStringExtra("Title"));
		// A tag's list is loaded through questionsbytagid, not through the zone's questions path.
		assertTrue(server.lastRequest("/specialzoon/").uri.startsWith("/specialzoon/questionsbytagid/?"));
		// Values in the list's maps are strings, so the id is compared as "608".
		assertEquals("608", list.contentList.get(0).get("QuestionId"));
	}
}

package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** A TV screen: on Robolectric's default 320x470 the options list gets no width and cannot take the focus. */
@Config(qualifiers = "w960dp-h540dp-land")
public class TestQuestionsTest extends AppTest {

	/** As a self-test of the zone feed or list opens it. */
	private TestQuestions open(int id, String title) {
		return (TestQuestions) remote.launch(new Intent(RuntimeEnvironment.getApplication(), TestQuestions.class)
				.putExtra("TestSubjectId", id).putExtra("Title", title));
	}

	private String text(int id) {
		return ((TextView) remote.current().findViewById(id)).getText().toString();
	}

	private String result() {
		ViewFlipper pages = (ViewFlipper) remote.current().findViewById(R.id.vf);
		return ((TextView) pages.getChildAt(1).findViewById(R.id.tvContent)).getText().toString();
	}

	private int progress() {
		return ((SeekBar) remote.current().findViewById(R.id.skbTestProgress)).getProgress();
	}

	private int page() {
		return ((ViewFlipper) remote.current().findViewById(R.id.vf)).getDisplayedChild();
	}

	/** Question by question (the option picked names the next step), the bar showing how far, to the result. */
	@Test
	public void answersLeadQuestionByQuestionToTheResult() {
		open(701, "你的睡眠质量好吗");
		assertEquals("你通常需要多长时间才能入睡？", text(R.id.tvQuestionTitle));
		// Progress is the question number over the count, as a whole percent: 1 of 3 is 33, 2 of 3
		// is 66, and the result is 100.
		assertEquals(33, progress()); // 1 of 3
		remote.press("down", "ok"); // 30分钟以上
		// The option picked names the next step, which the app asks for as index=3.
		assertTrue(server.lastRequest("/specialzoon/testSubject/").uri.contains("index=3"));
		assertEquals("白天会感到困倦、注意力不集中吗？", text(R.id.tvQuestionTitle));
		assertEquals(66, progress());
		remote.press("down", "ok"); // 经常
		assertEquals(1, page());
		assertEquals(100, progress());
		assertEquals("你可能存在失眠问题，如持续一个月以上，建议到医院睡眠门诊就诊。", result());
	}

	@Test
	public void resultIsMarkedAccurateOnceAndTheTestTakenAgain() {
		open(703, "你的皮肤属于哪种类型");
		int exact = Integer.parseInt(text(R.id.tvUserCount_top));
		remote.press("ok"); // the first option leads straight to a result
		assertEquals(1, page());
		assertEquals(100, progress());
		// 准确 is pressed twice, yet only one mark may reach the server and the count goes up by
		// one.
		remote.press("down", "ok", "ok"); // 准确, twice
		assertEquals(String.valueOf(exact + 1), text(R.id.tvUserCount_top));
		int marks = 0;
		for (StandInServer.Logged request : server.requests()) {
			marks += request.uri.startsWith("/specialzoon/testexact/") ? 1 : 0;
		}
		assertEquals(1, marks);
		remote.press("right", "ok"); // 再测一次
		assertEquals(0, page());
		// This test's first question is 1 of 2, so 50.
		assertEquals(50, progress());
		// The subject is fetched twice: once on opening and once on taking the test again.
		assertEquals(2, server.requests().stream().filter(r -> r.uri.equals("/specialzoon/testSubject/?testsubjectid=703")).count());
	}
}

/*
 * Drives the Guide activity through a Remote and checks its ViewPager. The pager turns on its own
 * and on D-pad keys, and the last page shows its tips and hint. The screen moves on to FirstLogin
 * when OK is pressed there, or when the last page's countdown runs out. Each test reads the
 * activity's fields and remote.started, the list of Intents the screen has started.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.mb.mayboon.adapter.ViewPagerAdapter;

import java.util.ArrayList;

import org.junit.Test;

/** The first start's guide: pages turn by themselves and by the D-pad; the last page counts down or takes OK. */
public class GuideTest extends AppTest {

	@Test
	public void pagesTurnByThemselvesAndByKeysThenOkEnters() {
		Guide guide = (Guide) remote.launch(Guide.class);
		remote.settle(3000);
		// Page 1 means the pager turned once on its own within the 3000 ms.
		assertEquals(1, guide.viewPager.getCurrentItem());
		remote.press("right");
		assertEquals(2, guide.viewPager.getCurrentItem());
		assertEquals(View.VISIBLE, guide.tipsLayout.getVisibility());
		assertEquals(View.VISIBLE, guide.hintText.getVisibility());
		// No screen is started merely by reaching the last page.
		assertTrue(remote.started.isEmpty());
		remote.press("ok");
		assertEquals(FirstLogin.class.getName(), remote.started.get(0).getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void autoScrollGoesOnToTheLastOfMorePagesThanThePagerHolds() {
		Guide guide = (Guide) remote.launch(Guide.class);
		ArrayList<View> pages = new ArrayList<View>();
		for (int i = 0; i < 5; i++) {
			pages.add(new ImageView(guide));
		}
		// With the listener gone, the guide's own page handling stays out of the run, so only the
		// auto-scroll moves the pager over the five new pages.
		guide.viewPager.setOnPageChangeListener(null);
		guide.viewPager.setAdapter(new ViewPagerAdapter(pages));
		// If each turn comes within 3 s, as in the first test, 13000 ms leaves room for four
		// turns: page 0 to page 4.
		remote.settle(13000);
		assertEquals(4, guide.viewPager.getCurrentItem());
	}

	@Test
	public void lastPageCountsDownToTheNextScreen() {
		Guide guide = (Guide) remote.launch(Guide.class);
		remote.press("down");
		remote.press("down");
		assertEquals("按任意键进入（2）", guide.timeText.getText().toString());
		// 2500 ms covers the two counts shown, so the countdown ends and starts exactly one
		// screen.
		remote.settle(2500);
		assertEquals(1, remote.started.size());
		assertEquals(FirstLogin.class.getName(), remote.started.get(0).getComponent().getClassName());
	}
}

package com.mb.mayboon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.util.DeviceUtil;
import com.mb.mayboon.view.RefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The user's points (Index's family-centre tile): the summary, and the history paged at the bottom row. */
public class UserIntegrationTest extends AppTest {

	@Test
	public void summaryAndHistoryThatPagesAtTheBottomRow() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		int user;
		// The store is changed under its own lock, as UserCollectionTest does too.
		synchronized (server.store()) {
			user = server.store().newUser("", "").getInt("UserId");
			server.store().bindDevice(DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(app), user);
			// 24 records of 50 make 1200 points; the sign-in record brings this to 25 records and
			// 1205, so that record is worth 5.
			for (int i = 0; i < 24; i++) {
				server.store().addPoints(user, "测试" + i, 50);
			}
		}
		// what MyApplication's BackgroundTask has done when Index opens this screen
		remote.settleUntil(() -> ImageLoader.getInstance().isInited(), 0);
		// signing in adds today's login points: 25 records, 1205 points, level 5
		UserInfo.saveUserInfo(app, UserApi.registerByEquipment(DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(app)));
		Activity screen = remote.launch(UserIntegration.class);
		// Waits in 200 ms steps for the summary request, then one more second for both replies to
		// be shown.
		remote.settleUntil(() -> server.lastRequest("/user/pointdetail") != null, 200);
		remote.settle(1000);
		assertEquals("/user/pointrecord/?PageSize=20&PageIndex=1", server.lastRequest("/user/pointrecord").uri);
		assertEquals("5", text(screen, R.id.tvGradeValue));
		assertEquals("1205", text(screen, R.id.tvIntegrationValue));
		// Grade 5 shows as 4 stars on the first row and 1 on the second.
		assertEquals(4f, ((RatingBar) screen.findViewById(R.id.rbFirstRow)).getRating(), 0);
		assertEquals(1f, ((RatingBar) screen.findViewById(R.id.rbSecondRow)).getRating(), 0);
		GridView grid = ((RefreshGridView) screen.findViewById(R.id.ldvData)).gridView;
		assertEquals(20, grid.getAdapter().getCount());
		grid.requestFocus();
		grid.setSelection(19);
		remote.settle(1000);
		// 25 rows: the 20 of page 1 plus the last 5, which come with page 2.
		remote.settleUntil(() -> grid.getAdapter().getCount() == 25, 0);
		assertEquals("/user/pointrecord/?PageSize=20&PageIndex=2", server.lastRequest("/user/pointrecord").uri);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}

/*
 * Tests the Index home screen against the server's home recommendations. Each test first does what
 * the app has done by the time Index opens: the image loader is ready, and a device user has been
 * registered and saved. Then it waits until keyEventsBlocked clears, which marks the end of the
 * load. The D-pad paths are written from the first tab, where the focus starts. The opens helper
 * presses keys, checks the started Intent's class and extras, and closes that screen, so a test
 * can chain tiles from where the focus was left. Tests that edit the server's store restore it in
 * finally.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.control.FocusHighlighter;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.util.DeviceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The home screen against the stand-in server's home.recommends (8 channel videos, 4 zones, newest issue 2006). */
@Config(qualifiers = "w1280dp-h720dp-land")
public class IndexTest extends AppTest {

	/**
	 * What the app has done when WelcomeHandler opens Index: MyApplication's BackgroundTask has set up the image
	 * loader, and Welcome has registered this device and saved and loaded its user (WelcomeLoginCallback).
	 */
	private void prepare() {
		// Waits until the image loader is initialised before anything loads images; the 0 is the
		// pause between checks.
		remote.settleUntil(() -> ImageLoader.getInstance().isInited(), 0);
		Context app = RuntimeEnvironment.getApplication();
		// Registers this device's model and id and saves the returned user, so Index finds a
		// signed-in user to show.
		UserInfo.saveUserInfo(app, UserApi.registerByEquipment(DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(app)));
	}

	/** Index opened as WelcomeHandler opens it (no extras), once its load is done. */
	private Index open() {
		prepare();
		return loaded((Index) remote.launch(Index.class));
	}

	private Index loaded(Index index) {
		// Polls up to 60 times 200 ms, about 12 s, while the load blocks keys; the assertion below
		// fails if it is still blocked after that.
		for (int i = 0; i < 60 && index.keyEventsBlocked; i++) {
			remote.settle(200);
		}
		remote.settle(500); // the cover-flows' selection messages (150 ms)
		assertFalse(index.keyEventsBlocked);
		return index;
	}

	private View focus() {
		// The focused view in the window of whatever activity is current, which is how key paths
		// are checked.
		return remote.current().getWindow().getDecorView().findFocus();
	}

	private static String text(Index index, int id) {
		return ((TextView) index.findViewById(id)).getText().toString();
	}

	/** A tile's message. */
	private static String text(View panel) {
		return ((TextView) panel.findViewById(R.id.tvMsg)).getText().toString();
	}

	private static View border(Index index) throws Exception {
		// borderView is private in FocusHighlighter, so it is read by reflection from the Index's
		// focusManager.
		Field f = FocusHighlighter.class.getDeclaredField("borderView");
		f.setAccessible(true);
		return (View) f.get(index.focusManager);
	}

	/** The keys open cls with exactly these extras (name, value, ...); that screen is then left, back to Index. */
	private void opens(String keys, Class<?> cls, Object... extras) {
		// started only grows, so the Intent at the old size is the first one these keys started.
		int before = remote.started.size();
		remote.press(keys.split(" "));
		Intent intent = remote.started.get(before);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// extras hold name–value pairs, so their count is half their length; for example,
		// "ChannelId", 405, "VideoId", 3003 means exactly 2 extras, and none means an Intent with
		// no extras or with an empty bundle.
		assertEquals(extras.length / 2, intent.getExtras() == null ? 0 : intent.getExtras().size());
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i + 1], intent.getExtras().get((String) extras[i]));
		}
		// Finishing the started screen and settling brings Index back to the front, so the next
		// call's keys go to Index again.
		remote.current().finish();
		remote.settle(0);
		assertTrue(remote.current() instanceof Index);
	}

	@Test
	public void loadFillsCoverFlowsTilesAndUserWhileKeysWait() {
		prepare();
		Index index;
		synchronized (server.store()) { // the server answers once released: the load is under way till then
			index = (Index) remote.launch(Index.class);
			// While the load runs, BACK is swallowed: no exit dialog and no finish.
			remote.press("back");
			assertNull(remote.dialog()); // keys wait: no exit dialog
			assertFalse(index.isFinishing());
			// The loading view is shown for as long as the server's answer is held back.
			assertTrue(index.loadInfoView.isShown());
		}
		loaded(index);
		assertFalse(index.loadInfoView.isShown());
		assertEquals(8, index.channelGallery.getCount());
		assertEquals("中医谈失眠的调理", text(index, R.id.tvVideoTitle)); // SortId 19, the second: selected
		assertEquals(4, index.communityGallery.getCount());
		assertEquals("职场专区", text(index, R.id.tvCommunityTitle));
		assertEquals("职场专区：久坐、颈椎与压力", text(index, R.id.tvCommunityMsg));
		assertEquals("女性健康专刊", text(index.findViewById(R.id.pv_Magazine_Newest)));
		assertEquals("本期焦点 · 女性健康", text(index.findViewById(R.id.pv_Magazine_Article1)));
		assertEquals("专家访谈 · 女性健康", text(index.findViewById(R.id.pv_Magazine_Article2)));
		assertEquals(5, index.navGroup.getChildCount());
		// When loading ends, the focus is on the first of the five tabs.
		assertSame(index.navGroup.getChildAt(0), focus());
		assertFalse(UserInfo.instance.getDisplayNameOrEmpty().isEmpty());
		assertEquals(UserInfo.instance.getDisplayNameOrEmpty(), text(index, R.id.tvUserName));
	}

	@Test
	public void failedLoadShowsTheRetryViewAndOkLoadsAgain() {
		prepare();
		String api = System.getProperty(StandInServer.API_URL);
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:9/"); // nothing answers there
		Index index;
		try {
			index = (Index) remote.launch(Index.class);
			// Waits until keys are unblocked, checking every 200 ms, which here means the failed
			// load has ended.
			remote.settleUntil(() -> !index.keyEventsBlocked, 200);
		} finally {
			System.setProperty(StandInServer.API_URL, api);
		}
		assertNotNull(remote.dialog()); // 网络异常
		// OK dismisses the network-error dialog and leaves the retry view with its ivMsg image.
		remote.press("ok");
		assertNull(remote.dialog());
		assertTrue(index.loadInfoView.isShown());
		assertTrue(index.loadInfoView.findViewById(R.id.ivMsg).isShown());
		// OK on the retry view loads again, now with the restored URL, and fills both galleries.
		remote.press("ok");
		loaded(index);
		assertFalse(index.loadInfoView.isShown());
		assertEquals(8, index.channelGallery.getCount());
		assertEquals(4, index.communityGallery.getCount());
	}

	@Test
	public void dpadMovesBetweenPanelsAndTilesAndTheHighlightFollows() throws Exception {
		Index index = open();
		remote.press("down", "right"); // into the channel cover-flow, one item on
		assertSame(index.channelGallery, focus().getParent());
		// The load selects item 1 (SortId 19), so one RIGHT moves the selection to 2.
		assertEquals(2, index.channelGallery.getSelectedItemPosition());
		assertEquals("糖尿病患者怎样吃水果", text(index, R.id.tvVideoTitle));
		// The placeholder shows while the cover-flow has the focus, and it is gone once the focus
		// moves down to a tile.
		assertEquals(View.VISIBLE, index.channelPlaceholderView.getVisibility());
		remote.press("down");
		View first = index.findViewById(R.id.ldpChannel_mrxl);
		assertSame(first, focus());
		assertEquals(View.GONE, index.channelPlaceholderView.getVisibility());
		assertTrue(first.findViewById(R.id.ivHighLightBg).isShown());
		remote.press("right");
		View second = index.findViewById(R.id.ldpChannel_fybj);
		assertSame(second, focus());
		assertTrue(second.findViewById(R.id.ivHighLightBg).isShown());
		// Only the focused tile shows its highlight background, so moving right hides the first
		// tile's highlight.
		assertFalse(first.findViewById(R.id.ivHighLightBg).isShown());

		remote.press("up", "up", "right", "right"); // back up to the tabs, on to 美帮杂志: its panels scroll in
		// Two steps right check tab id 2, just as one step checks 1 in featuredTabWithNoZones.
		assertEquals(2, index.navGroup.getCheckedRadioButtonId());
		// The container scrolls so that the magazine frame's left edge is at the scroll position.
		assertEquals((int) index.findViewById(R.id.f_magazine).getX(), index.findViewById(R.id.hsMainContainer).getScrollX());
		remote.press("down", "right");
		View panel = index.findViewById(R.id.pv_Magazine_OldTimey);
		assertSame(panel, focus());
		View border = border(index);
		int pad = index.getResources().getDimensionPixelSize(R.dimen.border_padding);
		int[] p = new int[2];
		int[] b = new int[2];
		panel.getLocationInWindow(p);
		border.getLocationInWindow(b);
		assertTrue(border.isShown());
		// The border is the panel grown by pad on each side. For example, with pad 10, a 300×400
		// panel at (100, 200) gives a 320×420 border at (90, 190).
		assertArrayEquals(new int[] { p[0] - pad, p[1] - pad, panel.getWidth() + 2 * pad, panel.getHeight() + 2 * pad },
				new int[] { b[0], b[1], border.getWidth(), border.getHeight() });
	}

	@Test
	public void channelItemAndTheFourChannelTilesOpenThePlayer() {
		open();
		opens("down ok", PlayerActivity.class, "ChannelId", 405, "VideoId", 3003); // the selected item
		// The second DOWN leaves the cover-flow for the first channel tile, which sends only its
		// ChannelId, with no VideoId.
		opens("down ok", PlayerActivity.class, "ChannelId", 408);
		opens("right ok", PlayerActivity.class, "ChannelId", 407);
		opens("right ok", PlayerActivity.class, "ChannelId", 405);
		opens("right ok", PlayerActivity.class, "ChannelId", 406);
	}

	@Test
	public void communityItemOpensItsZone() {
		open();
		// RIGHT moves to the community tab, and DOWN enters its gallery at the selected zone.
		opens("right down ok", CommunityIndex.class, "CommunityId", 3, "CommunityName", "职场专区");
	}

	@Test
	public void magazineTilesOpenTheIssueTheListsAndTheArticles() {
		open();
		opens("right right down ok", MagazineInfo.class, "MagazineId", 2006);
		opens("right ok", MagazineList.class, "TypeId", 2, "TypeName", "往期杂志");
		opens("down ok", MagazineReader.class, "MagazineId", 2006, "ArticleId", 20062, "isFromMain", true);
		// Opening an article also makes a readjournal request for issue 2006.
		assertTrue(server.lastRequest("/journal/readjournal/").uri.endsWith("?id=2006"));
		// The second article tile sends the next ArticleId of the same issue.
		opens("right ok", MagazineReader.class, "MagazineId", 2006, "ArticleId", 20063, "isFromMain", true);
		opens("up ok", MagazineList.class, "TypeId", 1, "TypeName", "热度榜");
	}

	@Test
	public void healthQueryTilesOpenTheirSearches() {
		open();
		opens("right right right down ok", HospitalData.class, "CategoryValue", 1, "CategoryName", "医院查询");
		opens("right ok", DoctorData.class, "CategoryValue", 3, "CategoryName", "医生查询");
		opens("down ok", DrugData.class, "CategoryValue", 2, "CategoryName", "药品查询");
		opens("right ok", DiseaseData.class, "CategoryValue", 4, "CategoryName", "疾病查询");
		// UP from the lower row reaches the 症状预查 tile.
		opens("up ok", DiseasePresurvey.class, "CategoryValue", 5, "CategoryName", "症状预查");
	}

	@Test
	public void familyCentreTilesOpenTheUserScreens() {
		open();
		// The user screens take no extras, so opens checks that the extras count is 0.
		opens("right right right right down ok", UserCollection.class);
		opens("right ok", UserIntegration.class);
		opens("down ok", PersonalCenter.class);
		opens("right ok", UserMoreServer.class);
		opens("up ok", UserMoreAbout.class);
	}

	@Test
	public void backAsksBeforeClosingTheApp() {
		Index index = open();
		// BACK opens the exit dialog, and RIGHT then OK choose 取消, which closes it and keeps Index
		// open.
		remote.press("back", "right", "ok"); // 取消
		assertNull(remote.dialog());
		assertSame(index, remote.current());
		assertFalse(index.isFinishing());
		remote.press("back");
		try {
			// Choosing 退出 ends the run through Exits.AppExited, so getting past press means the
			// app did not exit.
			remote.press("ok"); // 退出
			fail("the app did not exit");
		} catch (Exits.AppExited e) {
			assertEquals(0, e.status);
		}
	}

	/** A quick BACK whose up reaches Index before the exit dialog takes the keys: both stay. */
	@Test
	public void quickBackKeepsTheExitDialogAndIndex() {
		Index index = open();
		// The events go straight to Index, so the UP arrives before the dialog can take it.
		index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(index.isFinishing());
		assertNotNull(remote.dialog());
	}

	/** A reply with no community zone: the 精选专区 tab still takes the focus. */
	@Test
	public void featuredTabWithNoZones() throws Exception {
		JSONObject home = server.store().object("home");
		JSONArray given = home.getJSONArray("recommends");
		Index index;
		try {
			synchronized (server.store()) {
				// The reply keeps one channel item and drops every community zone; the old array
				// is put back in finally.
				home.put("recommends", new JSONArray("[{ContentRecommedTypeId:9,LocalId:1,VideoId:3012,SortId:9}]"));
			}
			index = open();
		} finally {
			synchronized (server.store()) {
				home.put("recommends", given);
			}
		}
		// RIGHT from the first tab still selects tab id 1 with an empty community gallery.
		remote.press("right");
		assertEquals(1, index.navGroup.getCheckedRadioButtonId());
	}

	/** Rules: SortId high to low as numbers; type 9 channel (Append), 0 community (zone by LocalId), else tiles. */
	@Test
	public void replyIsSortedIntoChannelCommunityAndTilePanels() throws Exception {
		String img = server.baseUrl() + "/img/zone.png?w=300&h=400";
		// The reply mixes three kinds out of SortId order: type 9 with SortIds 10, 9 and 2, type 0
		// with 4 and 3, and type 3 with 1.
		JSONArray reply = new JSONArray("[{ContentRecommedTypeId:9,LocalId:1,VideoId:3012,SortId:9},"
				+ "{ContentRecommedTypeId:0,LocalId:5,RelationId:9,DisplayDesc:'测试',ImgSrc:'" + img + "',SortId:3},"
				+ "{ContentRecommedTypeId:9,LocalId:1,VideoId:3005,SortId:10},"
				+ "{ContentRecommedTypeId:3,LocalId:6,SortId:1},"
				+ "{ContentRecommedTypeId:0,LocalId:2,RelationId:1,DisplayDesc:'儿科',ImgSrc:'" + img + "',SortId:4},"
				+ "{ContentRecommedTypeId:9,LocalId:1,VideoId:3007,SortId:2}]");
		JSONObject home = server.store().object("home");
		JSONObject noCover = server.store().find("videos", "VideoInfoId", 3007);
		JSONArray given = home.getJSONArray("recommends");
		String cover = noCover.getString("Img");
		Index index;
		try {
			synchronized (server.store()) {
				home.put("recommends", reply);
				noCover.put("Img", ""); // a video with no cover shows the empty image
			}
			index = open();
		} finally {
			synchronized (server.store()) {
				home.put("recommends", given);
				noCover.put("Img", cover);
			}
		}
		List<Object> channels = new ArrayList<Object>();
		for (Map<String, Object> c : index.channelItems) {
			channels.add(c.get("VideoId") + " " + c.get("ChannelId") + " " + c.get("Rating"));
		}
		// Sorting type 9 by SortId 10, 9, 2 gives videos 3005, 3012, 3007.
		assertEquals("[3005 406 4, 3012 408 3, 3007 407 5]", channels.toString()); // scores 74, 66, 92
		assertEquals(3, index.channelGallery.getCount());
		// Item 2 is video 3007, whose cover was blanked, and it still gets a drawable.
		assertNotNull(((ImageView) index.channelAdapter.getView(2, null, index.channelGallery)).getDrawable());
		List<Object> zones = new ArrayList<Object>();
		for (Map<String, Object> c : index.communityItems) {
			zones.add(c.get("CommunityId") + " " + c.get("CommunityName"));
		}
		// The zones come out in SortId order 4 then 3, and each CommunityId is the item's
		// RelationId, 1 and 9.
		assertEquals("[1 儿科专区, 9 健康测试]", zones.toString());
		// The single type 3 item becomes the only tile panel item.
		assertEquals(1, index.panelItems.size());
		// magazineId stays 2006 even though this reply names no issue.
		assertEquals(2006, index.magazineId);
	}

	/** Rules: the D-pad stops at the rows' ends; a group's top panels go UP to their own tab. */
	@Test
	public void focusStopsAtThePanelsEdges() {
		Index index = open();
		// LEFT on the first tab keeps the focus there.
		remote.press("left");
		assertSame(index.navGroup.getChildAt(0), focus()); // first tab
		remote.press("down", "down", "left");
		assertEquals(R.id.ldpChannel_mrxl, focus().getId()); // first channel tile
		remote.press("right", "right", "right", "right");
		// Four RIGHT presses from the first channel tile stop on the last one and go no further.
		assertEquals(R.id.ldpChannel_yssh, focus().getId()); // last channel tile
		remote.press("up", "up", "right", "down", "left", "left");
		assertSame(index.communityGallery, focus().getParent()); // first community item: LEFT is kept
		assertEquals(0, index.communityGallery.getSelectedItemPosition());
		remote.press("up", "right", "down", "left");
		assertEquals(R.id.pv_Magazine_Newest, focus().getId()); // a group's first panel
		remote.press("up");
		assertSame(index.navGroup.getChildAt(2), focus()); // its tab
		remote.press("down", "right", "down", "right", "down", "right");
		assertEquals(R.id.pv_Magazine_Article2, focus().getId()); // a group's last panel
		remote.press("up", "up", "right", "right", "right");
		assertSame(index.navGroup.getChildAt(4), focus()); // last tab
	}

	/** A recreated Index (no user loaded; onResume loads the saved one) loads once. */
	@Test
	public void indexWithNoUserLoadedLoadsOnce() {
		prepare();
		// With no user loaded, the recreated Index has to read the saved user in onResume.
		UserInfo.instance = null;
		// The requests made before launch are kept so that only this launch's home loads are
		// counted.
		List<StandInServer.Logged> before = server.requests();
		Index index = loaded((Index) remote.launch(Index.class));
		int loads = 0;
		for (StandInServer.Logged r : server.requests()) {
			loads += r.uri.startsWith("/contentrecommed/hotrecommed") && !before.contains(r) ? 1 : 0;
		}
		// Exactly one hotrecommed request is made, even though the user is loaded while the screen
		// opens.
		assertEquals(1, loads);
		assertEquals(5, index.navGroup.getChildCount());
		assertEquals(8, index.channelItems.size());
		assertEquals(UserInfo.instance.getDisplayNameOrEmpty(), text(index, R.id.tvUserName));
	}
}

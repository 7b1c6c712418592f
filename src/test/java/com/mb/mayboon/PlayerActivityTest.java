/*
 * Tests PlayerActivity through the Intents other screens build for it: a channel with or without a
 * chosen video, or a single video. The tests check titles and details, the server's play counts
 * and favourites, the playbill and control dialogs, the recommendation cards, resumed positions,
 * and retries after failed loads. Tests shorten programmes by setting BVideoView.standInDuration,
 * and make loads fail by pointing API_URL at an address nothing answers. restore() puts both back
 * after each test, so one test's values do not carry into the next. Waits are sent as "wait:n"
 * presses, and play time is read from the mm:ss label.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.cyberplayer.core.BVideoView;
import com.mb.mayboon.control.LoadCacheView;
import com.mb.mayboon.control.Player_RecommendInfo;
import com.mb.mayboon.db.VideoCache;
import com.mb.mayboon.dialog.PlaybillDialog;
import com.mb.mayboon.dialog.PlayerControlDialog;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.VolumeController;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

public class PlayerActivityTest extends AppTest {

	/**
	 * Captured when the test instance is made, before any test changes it, so restore can put back
	 * the default length.
	 */
	private final int streamLength = BVideoView.standInDuration;

	@After
	public void restore() {
		BVideoView.standInDuration = streamLength;
		System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
	}

	/** The Intent Index's channel tiles build (ChannelId only) or its cover-flow (ChannelId and VideoId). */
	private static Intent channel(int channelId, int videoId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
		intent.putExtra("ChannelId", channelId);
		// A VideoId of 0 or less is left out, giving the channel-tile Intent, which opens with the
		// playbill.
		if (videoId > 0) {
			intent.putExtra("VideoId", videoId);
		}
		return intent;
	}

	/** The Intent the community screens and the favourites list build: VideoId only. */
	private static Intent video(int videoId) {
		return new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("VideoId", videoId);
	}

	private String text(int id) {
		return ((TextView) remote.current().findViewById(id)).getText().toString();
	}

	/** The playing position in seconds, as the time label shows it (mm:ss). */
	private int seconds() {
		// Splits the label into minutes and seconds: "01:05" gives 65.
		String[] mmss = text(R.id.tvCurrentTime).split(":");
		return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
	}

	/**
	 * Needs an exact match of the whole logged URI, query included, against every request the
	 * server has logged.
	 */
	private boolean requested(String uri) {
		for (StandInServer.Logged r : server.requests()) {
			if (r.uri.equals(uri)) {
				return true;
			}
		}
		return false;
	}

	private void signIn() {
		// Signs in as user 10001 by giving UserInfo a token the server issued, which the favourite
		// requests need.
		synchronized (server.store()) {
			UserInfo.instance = new UserInfo();
			UserInfo.instance.setToken(server.store().issueToken(10001));
		}
	}

	@Test
	public void coverFlowChannelPlaysChosenProgrammeWithItsDetails() {
		remote.launch(channel(405, 3002));
		remote.settle(2000);
		assertTrue(requested("/video/videoprogramlist/?channelid=405"));
		assertEquals("正在播放：   艾灸入门：常用的三个穴位", text(R.id.tvCurrentPlayerTitle));
		assertEquals("栏目：中医养生", text(R.id.tvColumn));
		assertEquals("主讲：周文", text(R.id.tvLeader));
		assertEquals(4f, ((RatingBar) remote.current().findViewById(R.id.rbRecommend)).getRating(), 0f);
		assertEquals("986", text(R.id.tvPlayerCount));
		assertEquals("42", text(R.id.tvCollectionCount));
		assertTrue(requested("/video/playcount/?id=3002"));
		// The details show 986 plays and the server now holds 987, so opening the programme
		// counted exactly one play.
		assertEquals(987, server.store().playCount(3002));
		// It plays: the time moves on and the buffering view is gone once buffering has ended.
		int before = seconds();
		remote.settle(3000);
		// Three seconds of settling must move the label at least two seconds, leaving one second
		// for the label's whole-second steps.
		assertTrue(seconds() >= before + 2);
		assertEquals("05:00", text(R.id.tvTotalTime));
		assertEquals(View.GONE, remote.current().findViewById(R.id.loadCacheInfo).getVisibility());
	}

	@Test
	public void oneVideoPlaysByItsId() {
		remote.launch(video(3004));
		assertNotNull(server.lastRequest("/specialzoon/video/?videoinfoid=3004"));
		assertEquals("正在播放：   高血压人群的一日三餐", text(R.id.tvCurrentPlayerTitle));
		assertEquals(View.GONE, remote.current().findViewById(R.id.tvMenuTag).getVisibility());
		remote.press("menu");
		assertNull(remote.dialog());
	}

	@Test
	public void playbillPlaysChosenRowThenTheNextWhenOneEnds() {
		// A 60-second length lets the single 60-second wait below reach the end of the chosen
		// programme.
		BVideoView.standInDuration = 60;
		remote.launch(channel(405, 0));
		assertTrue(remote.dialog() instanceof PlaybillDialog);
		assertTrue(remote.screen().contains("\"往期回顾\""));
		remote.press("wait:6");
		assertNull(remote.dialog());
		// The playbill closed itself after six idle seconds; MENU opens it again, and two DOWNs
		// then OK choose programme 3002.
		remote.press("menu", "down", "down", "ok");
		assertTrue(text(R.id.tvCurrentPlayerTitle).endsWith("艾灸入门：常用的三个穴位"));
		assertTrue(requested("/video/playcount/?id=3002"));
		remote.press("wait:60");
		// The replay header is passed over to the replay row.
		assertTrue(text(R.id.tvCurrentPlayerTitle).endsWith("中医谈失眠的调理"));
		assertTrue(requested("/video/playcount/?id=3003"));
	}

	@Test
	public void controlOverlayPausesSeeksAndSetsVolume() throws Exception {
		// VolumeController keeps the first AudioManager it is given in a static; each test has a new one.
		Field shared = VolumeController.class.getDeclaredField("audioManager");
		shared.setAccessible(true);
		shared.set(null, null);
		remote.launch(video(3004));
		remote.press("wait:1", "ok");
		assertTrue(remote.dialog() instanceof PlayerControlDialog);
		AudioManager audio = (AudioManager) remote.current().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		remote.press("up");
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		remote.press("down");
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		int at = seconds();
		remote.press("right", "right");
		// The bounds allow for play moving on while keys are pressed: two RIGHTs seek at least 20
		// seconds ahead, and one LEFT at least 8 back.
		assertTrue(seconds() >= at + 20);
		at = seconds();
		remote.press("left");
		assertTrue(seconds() <= at - 8);
		SeekBar bar = (SeekBar) remote.current().findViewById(R.id.skbMediaProgress);
		// The bar's maximum is the 300-second length shown as 05:00, so its progress counts
		// seconds and matches the label to within one.
		assertEquals(300, bar.getMax());
		assertEquals(seconds(), bar.getProgress(), 1);
		// OK pauses, and the time and the dialog stay put for five seconds; OK again resumes, and
		// the dialog closes by itself within four seconds.
		remote.press("ok");
		at = seconds();
		remote.press("wait:5");
		assertEquals(at, seconds());
		assertTrue(remote.dialog() instanceof PlayerControlDialog);
		remote.press("ok", "wait:4");
		assertTrue(seconds() > at + 3);
		assertNull(remote.dialog());
	}

	@Test
	public void favouriteThePlayingProgrammeAndRemoveIt() {
		signIn();
		remote.launch(channel(405, 0));
		remote.press("down", "left");
		// DOWN then LEFT reach the favourite button; the request posts infotypeid=9, and the
		// server then holds programme 3001, the one the channel started on.
		assertTrue(server.lastRequest("/user/favorinfo").body.contains("infotypeid=9"));
		assertTrue(server.store().isFavor(10001, 9, 3001));
		assertTrue(remote.screen().contains("tvColletion: \"已收藏\""));
		remote.press("left");
		assertNotNull(server.lastRequest("/user/delfavor"));
		assertFalse(server.store().isFavor(10001, 9, 3001));
		assertTrue(remote.screen().contains("tvColletion: \"收藏\""));
	}

	@Test
	public void favouriteWorksAgainAfterAFailedRequest() {
		signIn();
		remote.launch(channel(405, 0));
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:1/");
		// The favourite request fails and OK closes the error; after MENU and LEFT the request
		// must go out again and be stored, so a failure leaves the button usable.
		remote.press("down", "left", "ok");
		System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
		remote.press("menu", "left");
		assertTrue(server.store().isFavor(10001, 9, 3001));
	}

	/** The recommendation pages (Player_RecommendInfo holds its loading view, then its flipper). */
	private ViewFlipper pages() {
		return (ViewFlipper) ((ViewGroup) remote.current().findViewById(R.id.playerRecommendInfo)).getChildAt(1);
	}

	@Test
	public void recommendationsShowAndOpenTheirScreensAfterConfirming() {
		remote.launch(video(3004));
		assertTrue(server.lastRequest("/video/vidoplayrelationinfo/").uri.contains("videoinfoid=3004&lat=3"));
		assertEquals(5, pages().getChildCount());
		// The bar is up with its button focused; RIGHT reaches the shown card's open button.
		remote.press("right");
		assertTrue(pages().getCurrentView().findViewById(R.id.btnOpen).isFocused());
		int opened = remote.started.size();
		remote.press("ok");
		// OK on a card's open button first asks for confirmation in a dialog with btnContinue;
		// only the second OK starts the card's screen.
		assertNotNull(remote.dialog().findViewById(R.id.btnContinue));
		remote.press("ok");
		assertEquals(opened + 1, remote.started.size());
		remote.press("back");
		Map<String, String> seen = new HashMap<String, String>();
		for (int i = 0; i < 5; i++) {
			View page = pages().getChildAt(i);
			// A card without an open button is a tip card and must show text in tvTipsContent_1.
			if (page.findViewById(R.id.btnOpen) == null) {
				assertTrue(((TextView) page.findViewById(R.id.tvTipsContent_1)).getText().length() > 0);
				continue;
			}
			page.findViewById(R.id.btnOpen).performClick();
			remote.settle(0);
			remote.press("ok");
			Intent intent = remote.lastStarted();
			// Keys are short class names, so each screen type keeps one entry, that of its last
			// card.
			seen.put(intent.getComponent().getShortClassName(), String.valueOf(intent.getExtras()));
			if (page.findViewById(R.id.tvDoctorName) != null) {
				assertEquals(((TextView) page.findViewById(R.id.tvDoctorName)).getText(), intent.getStringExtra("DoctorName"));
			}
			remote.press("back");
		}
		assertTrue(seen.get(".DrugInfo").contains("DrugId=7"));
		assertTrue(seen.get(".AskInfo").contains("AskId=606"));
		assertTrue(seen.containsKey(".DoctorInfo"));
		assertTrue(seen.get(".HospitalInfo").contains("HospitalName="));
		// Each return reloads the cards of this one video, not one more set.
		assertEquals(5, pages().getChildCount());
	}

	@Test
	public void aSecondLoadOfTheRecommendationsReplacesTheFirst() {
		remote.launch(video(3004));
		Player_RecommendInfo info = (Player_RecommendInfo) remote.current().findViewById(R.id.playerRecommendInfo);
		info.setVideoId(3004);
		// Two loads in a row: the second load's cards replace the first's, leaving five cards, not
		// ten.
		info.setVideoId(3004);
		remote.settle(1000);
		assertEquals(5, pages().getChildCount());
	}

	@Test
	public void playerDecodesInHardwareAndClosingLetsGoOfWakeLockAndThreads() throws Exception {
		remote.launch(video(3004));
		View player = remote.current().findViewById(R.id.bPlayer);
		// decodeMode is read by reflection from the video view inside bPlayer and must be the
		// hardware mode.
		assertEquals(BVideoView.DECODE_HW, (int) ReflectionHelpers.getField(player.findViewById(R.id.video_view), "decodeMode"));
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		Thread watcher = ReflectionHelpers.getField(player, "playThread");
		Thread events = ReflectionHelpers.getField(player, "handlerThread");
		remote.press("back");
		assertFalse(lock.isHeld());
		// Each thread gets up to three seconds after BACK to end, before the check that neither is
		// still alive.
		watcher.join(3000);
		events.join(3000);
		assertFalse(watcher.isAlive() || events.isAlive());
	}

	@Test
	public void playResumesWhereItWasLeft() {
		remote.launch(video(3005));
		remote.press("wait:20", "back");
		// BACK on the only screen closes it; the position saved for 3005 as it closes is at least
		// the 20 seconds played, and the next launch must start from there.
		assertNull(remote.current());
		int saved = new VideoCache(RuntimeEnvironment.getApplication()).getPlayPosition(3005);
		assertTrue(saved >= 20);
		remote.launch(video(3005));
		remote.settle(1000);
		assertTrue(seconds() >= saved);
	}

	@Test
	public void failedPlaybillLoadShowsRetryDialog() {
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:1/");
		remote.launch(channel(405, 0));
		// With loads failing, the playbill load shows the connection-failed tip, and OK hides it.
		assertTrue(remote.screen().contains("网络连接失败"));
		remote.press("ok");
		assertFalse(remote.screen().contains("网络连接失败"));
	}

	@Test
	public void failedLoadAndLostConnectionShowRetryAndOkRetries() {
		remote.launch(video(3004));
		remote.press("right", "ok", "ok");
		// RIGHT, then OK twice, opens the shown card's screen through its confirm dialog; which
		// screen it is depends on the card.
		assertTrue(remote.lastStarted().getComponent().getShortClassName().matches("\\.(Doctor|Drug|Hospital|Ask)Info"));
		// Back on the player, its recommendations fail to load.
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:1/");
		remote.press("back");
		assertTrue(remote.screen().contains("网络连接失败"));
		System.setProperty(StandInServer.API_URL, server.baseUrl() + "/");
		View retry = ((ViewGroup) remote.current().findViewById(R.id.playerRecommendInfo)).getChildAt(0);
		assertEquals(View.VISIBLE, retry.getVisibility());
		// The first OK closes the failure dialog; focus is then moved to the retry view, so the
		// second OK loads the cards again.
		remote.press("ok");
		retry.requestFocus();
		remote.press("ok");
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(5, pages().getChildCount());
		// The connection goes: the player shows its retry tip.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network is what the player's watcher takes as a lost connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		LoadCacheView player = (LoadCacheView) remote.current().findViewById(R.id.loadCacheInfo);
		// Its watcher looks once a second, in real time.
		for (int i = 0; i < 10 && player.getVisibility() != View.VISIBLE; i++) {
			remote.settle(0);
		}
		assertEquals(View.VISIBLE, player.getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.tvTips).getVisibility());
		// It comes back: OK on the play button loads the video again.
		shadowOf(cm).setActiveNetworkInfo(online);
		remote.current().findViewById(R.id.btnVideoPlayerControl).requestFocus();
		remote.press("ok");
		assertEquals(View.GONE, player.getVisibility());
		assertTrue(((BVideoView) remote.current().findViewById(R.id.video_view)).isPlaying());
	}

	@Test
	public void nextRowSkipsHeadersAndNotesAndIsNeverTheReplayHeader() throws Exception {
		// Twenty-second programmes let one 20-second wait end the programme now playing.
		BVideoView.standInDuration = 20;
		remote.launch(channel(406, 3006));
		assertTrue(text(R.id.tvCurrentPlayerTitle).endsWith("糖尿病患者怎样吃水果"));
		remote.press("wait:20");
		// Past the last row: back to the top, over the headers and the coming programme 3005.
		assertTrue(text(R.id.tvCurrentPlayerTitle).endsWith("高血压人群的一日三餐"));
		remote.close();
		remote = new Remote();
		// A channel with no replays: its playbill ends with the replay header, which is no programme.
		JSONObject last = server.store().find("videos", "VideoInfoId", 3012);
		synchronized (server.store()) {
			// Setting Showcase to 2 on video 3012 leaves channel 408 with no replays; the finally
			// block puts 3 back, because later tests use the same store.
			last.put("Showcase", 2);
		}
		try {
			remote.launch(channel(408, 3012));
			remote.press("wait:20");
			// Over the replay header and back to the top, to the first programme.
			assertTrue(text(R.id.tvCurrentPlayerTitle).endsWith("缓解职场压力的五个方法"));
			// The header row never plays, so no play count is sent for id 0.
			assertFalse(requested("/video/playcount/?id=0"));
			// DOWN onto that last header keeps the playbill up.
			remote.press("menu", "down", "down", "down");
			assertTrue(remote.dialog() instanceof PlaybillDialog);
		} finally {
			synchronized (server.store()) {
				last.put("Showcase", 3);
			}
		}
	}

	@Test
	public void seekStopsShortOfEitherEnd() {
		// With a 40-second length, LEFT at the first second stops above zero, three RIGHTs land
		// between 24 and 33, and one more RIGHT moves two seconds at most, stopping short of the
		// end.
		BVideoView.standInDuration = 40;
		remote.launch(video(3004));
		remote.press("wait:1", "ok", "left");
		assertTrue(seconds() > 0);
		remote.press("right", "right", "right");
		int at = seconds();
		assertTrue(at >= 24 && at < 34);
		remote.press("right");
		assertTrue(seconds() <= at + 2);
	}

	@Test
	public void positionIsRecordedPerVideo() {
		Context app = RuntimeEnvironment.getApplication();
		// Each VideoCache is new, so positions must outlast the instance that wrote them:
		// recording 0 replaces 42, ids are kept apart, and an id never recorded reads 0.
		new VideoCache(app).recordPlayPosition(3007, 42);
		assertEquals(42, new VideoCache(app).getPlayPosition(3007));
		new VideoCache(app).recordPlayPosition(3007, 0);
		new VideoCache(app).recordPlayPosition(3008, 7);
		assertEquals(0, new VideoCache(app).getPlayPosition(3007));
		assertEquals(7, new VideoCache(app).getPlayPosition(3008));
		assertEquals(0, new VideoCache(app).getPlayPosition(3009));
	}
}

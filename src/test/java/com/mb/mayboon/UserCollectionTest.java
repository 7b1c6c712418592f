package com.mb.mayboon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.util.DeviceUtil;
import com.mb.mayboon.view.RefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The user's favourites (Index's family-centre tile): four tabs by type, paged, an item opens its screen. */
public class UserCollectionTest extends AppTest {

	/**
	 * Set by open and read by tab and grid, so in each test open must run before either of them.
	 */
	private Activity screen;

	@Test
	public void diseasesPageAtTheBottomRowAndOpenTheirInfo() {
		int user = signIn();
		// Filled under the store's own lock, the same lock signIn takes around its changes.
		synchronized (server.store()) {
			// 22 favourites of type 11: a first page of 20 plus 2, so loading the second page
			// should bring the adapter from 20 to 22.
			for (int id = 1; id <= 22; id++) {
				server.store().addFavor(user, 11, id);
			}
		}
		open();
		assertEquals("/user/favors/?PageSize=20&typeid=11&PageIndex=1", server.lastRequest("/user/favors").uri);
		GridView grid = grid(R.id.v_Disease);
		assertEquals(20, grid.getAdapter().getCount());
		// Focusing the grid and selecting index 19, the last item of the first page, stands in for
		// reaching the bottom row, which should make the screen ask for page 2.
		grid.requestFocus();
		grid.setSelection(19);
		remote.settle(1000);
		// With stepMs 0 the clock does not move, but each round still sleeps real time, so the
		// background request can finish; settleUntil gives up after 20 rounds.
		remote.settleUntil(() -> grid.getAdapter().getCount() == 22, 0);
		assertEquals("/user/favors/?PageSize=20&typeid=11&PageIndex=2", server.lastRequest("/user/favors").uri);
		Map<?, ?> item = (Map<?, ?>) grid.getAdapter().getItem(21);
		// Position 21 is the last favourite, one of the two that came with the second page.
		grid.performItemClick(null, 21, 21);
		Intent info = last(DiseaseInfo.class);
		// The map's Id is compared as text, so the int extra is turned into a String first.
		assertEquals(item.get("Id"), String.valueOf(info.getIntExtra("DiseaseId", 0)));
		assertEquals(item.get("Name"), info.getStringExtra("DiseaseName"));
	}

	@Test
	public void eachTabListsItsTypeAndAVideoPlays() {
		int user = signIn();
		synchronized (server.store()) {
			// One favourite each of types 13, 12 and 9 fills the hospital, drug and video tabs,
			// and the disease grid, type 11, stays empty.
			server.store().addFavor(user, 13, 2);
			server.store().addFavor(user, 12, 1);
			server.store().addFavor(user, 9, 3002);
		}
		open();
		assertEquals(0, grid(R.id.v_Disease).getAdapter().getCount());
		tab(R.id.rdoBtn_Hospital);
		loaded("13");
		assertEquals("北京朝阳医院", ((Map<?, ?>) grid(R.id.v_Hospital).getAdapter().getItem(0)).get("Name"));
		tab(R.id.rdoBtn_Drug);
		loaded("12");
		assertEquals("阿莫西林胶囊", ((Map<?, ?>) grid(R.id.v_Drug).getAdapter().getItem(0)).get("Name"));
		tab(R.id.rdoBtn_Video);
		loaded("9");
		grid(R.id.v_Video).performItemClick(null, 0, 0);
		assertEquals(3002, last(PlayerActivity.class).getIntExtra("VideoId", 0));
	}

	/** A new account signed in on this device as Welcome does. */
	private int signIn() {
		// what MyApplication's BackgroundTask has done when Index opens this screen
		remote.settleUntil(() -> ImageLoader.getInstance().isInited(), 0);
		Context app = RuntimeEnvironment.getApplication();
		int id;
		synchronized (server.store()) {
			try {
				// getInt can throw a checked exception; it is wrapped so that the helper needs no
				// throws clause.
				id = server.store().newUser("", "").getInt("UserId");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Binding this device's model and id makes registerByEquipment below answer with this
			// account, which the assertEquals then confirms.
			server.store().bindDevice(DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(app), id);
		}
		UserInfo.saveUserInfo(app, UserApi.registerByEquipment(DeviceUtil.getDeviceModel(), DeviceUtil.getDeviceId2(app)));
		assertEquals(id, UserInfo.instance.getUserId());
		return id;
	}

	private void open() {
		screen = remote.launch(UserCollection.class);
		// Waits in 200 ms steps, up to 20 rounds, for the first favors request, then gives the
		// reply a further second to reach the grid.
		remote.settleUntil(() -> server.lastRequest("/user/favors") != null, 200);
		remote.settle(1000);
	}

	/** Moves the focus to a tab, as the arrow keys on the tab row do. */
	private void tab(int id) {
		screen.findViewById(id).requestFocus();
		remote.settle(300);
	}

	private void loaded(String type) {
		// Relies on open having waited for a first favors request, so lastRequest is not null
		// here.
		remote.settleUntil(() -> server.lastRequest("/user/favors").uri.endsWith("typeid=" + type), 200);
		remote.settle(1000);
	}

	private GridView grid(int page) {
		// page is a tab's container; each one holds its own RefreshGridView under ldvData, so the
		// search starts from that container.
		return ((RefreshGridView) screen.findViewById(page).findViewById(R.id.ldvData)).gridView;
	}

	private Intent last(Class<?> cls) {
		remote.settleUntil(() -> !remote.started.isEmpty(), 0);
		Intent i = remote.lastStarted();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}
}

/*
 * Opens HospitalInfo with the extras a HospitalData row sends, waits out the load, and checks the
 * details it shows. Moving the focus down the tab column shows one section at a time, while 收藏
 * shows all four. The department and recommended-doctor grids open their own screens. The
 * favourite button sends a type 13 form only when a user is signed in. A failed load shows a retry
 * that OK reruns. Focus paths are written as key sequences from 收藏, where the screen puts the
 * focus after loading.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mb.mayboon.entity.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** A hospital's details (hospital/hospitalbyid), its tabs, departments, doctors and the favourite (type 13). */
@Config(qualifiers = "w1280dp-h720dp-land")
public class HospitalInfoTest extends AppTest {

	/** The Intent HospitalData's row builds; the focus starts on 收藏. */
	HospitalInfo open(int id, String name) {
		remote.settle(0); // the application sets up the image loader the sections use
		HospitalInfo screen = (HospitalInfo) remote.launch(new Intent(RuntimeEnvironment.getApplication(),
				HospitalInfo.class).putExtra("HospitalId", id).putExtra("HospitalName", name).putExtra("Address", ""));
		// Each caller reads the views only after this wait, so no test sees a half-loaded screen.
		loaded(remote, screen.loadView);
		return screen;
	}

	/** Lets the app run while the loader spins (neither hidden nor offering a retry). */
	static void loaded(Remote remote, View loader) {
		// Stops after 50 rounds of 100 ms, once the loader is hidden, or once its retry image
		// ivMsg shows; a failed load ends the wait early in the third way.
		for (int i = 0; i < 50 && loader.getVisibility() == View.VISIBLE
				&& loader.findViewById(R.id.ivMsg).getVisibility() != View.VISIBLE; i++) {
			remote.settle(100);
		}
	}

	static String text(HospitalInfo screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Which of contact, map, departments and recommended doctors show, as 1 and 0. */
	static String shown(HospitalInfo screen) {
		String out = "";
		// Builds one character per section in this fixed order; for example, "1000" means that
		// only the contact section shows.
		for (View v : new View[] { screen.contactInfoView, screen.mapView, screen.departmentsView, screen.recommendView }) {
			out += v.getVisibility() == View.VISIBLE ? "1" : "0";
		}
		return out;
	}

	@Test
	public void showsTheDetailsAndATabShowsItsSectionWhile收藏ShowsThemAll() {
		HospitalInfo screen = open(1, "北京协和医院");
		assertEquals("北京协和医院", text(screen, R.id.tvTitle));
		assertEquals("010-69156114", text(screen, R.id.tvTelephone));
		assertEquals("科室列表（共12个科室）", text(screen, R.id.tvDepartmentCount));
		assertEquals("地址：北京市东城区帅府园1号", text(screen, R.id.tvHospitalAddress));
		// recommendView counts 12 lines for this hospital in the server's data.
		assertEquals(12, screen.recommendView.getLineCount());
		assertEquals("收藏", screen.collectionButton.getText().toString());
		// With the focus on 收藏, all four sections show.
		assertEquals("1111", shown(screen));
		remote.press("down"); // 联系方式
		assertEquals("1000", shown(screen));
		remote.press("down"); // 交通导航
		assertEquals("0100", shown(screen));
		remote.press("up", "up"); // back to 收藏
		assertEquals("1111", shown(screen));
	}

	@Test
	public void aDepartmentOpensItsDetailsAndARecommendedDoctorOpensDoctorInfo() {
		open(1, "北京协和医院");
		// Three DOWN presses reach the 科室 tab, and RIGHT enters its first department.
		remote.press("down", "down", "down", "right", "ok"); // 科室, its first department
		Intent department = remote.lastStarted();
		assertEquals(HospitalDepartmentInfo.class.getName(), department.getComponent().getClassName());
		assertEquals(101, department.getIntExtra("DepartmentId", 0));
		assertEquals("心血管内科", department.getStringExtra("DepartmentName"));
		// DoctorCount travels with the Intent, so the department screen can show the count before
		// it loads.
		assertEquals(2, department.getIntExtra("DoctorCount", 0));
		assertEquals("北京协和医院", department.getStringExtra("HospitalName"));

		// A fresh Remote reopens the hospital from the start, leaving the department screen
		// behind, so the next key path again begins at 收藏.
		remote.close();
		remote = new Remote();
		GridView doctors = (GridView) open(1, "北京协和医院").findViewById(R.id.gvRecommendDoctors);
		remote.press("down", "down", "down", "down", "right"); // 推荐医生, the doctor beside it
		// The selection is read before OK, so the expected id and name come from the grid itself
		// rather than from fixed values.
		Map<?, ?> chosen = (Map<?, ?>) doctors.getSelectedItem();
		remote.press("ok");
		Intent doctor = remote.lastStarted();
		assertEquals(DoctorInfo.class.getName(), doctor.getComponent().getClassName());
		// The row map holds DoctorId as a string, so the int extra is turned into a string before
		// the comparison.
		assertEquals(chosen.get("DoctorId"), String.valueOf(doctor.getIntExtra("DoctorId", 0)));
		assertEquals(chosen.get("DoctorName"), doctor.getStringExtra("DoctorName"));
	}

	@Test
	public void aSignedInUserAddsTheHospitalToTheFavouritesAndSeesItCollected() throws Exception {
		open(2, "北京朝阳医院");
		remote.press("ok"); // nobody signed in: nothing is sent
		// With UserInfo.instance unset, OK on 收藏 makes no favourite request at all.
		assertNull(server.lastRequest("/user/favorinfo/"));

		// The user and token are set while holding the store's lock, as the IndexTest store edits
		// are, so the server sees a token it has issued.
		synchronized (server.store()) {
			UserInfo.instance = new UserInfo();
			UserInfo.instance.setUserId(10001);
			UserInfo.instance.setToken(server.store().issueToken(10001));
		}
		HospitalInfo screen = open(2, "北京朝阳医院");
		remote.press("ok");
		StandInServer.Logged sent = server.lastRequest("/user/favorinfo/");
		assertEquals("POST", sent.method);
		// The favourite is sent as a POST form, so its fields are parsed from the body and not
		// from the URI.
		Map<String, String> form = params(sent.body);
		assertEquals("13", form.get("infotypeid"));
		assertEquals("2", form.get("infoid"));
		assertEquals("已收藏", screen.collectionButton.getText().toString());
		// A fresh open reads the favourite back from the server, so the collected label is stored
		// data and not just the button's own state.
		assertEquals("已收藏", open(2, "北京朝阳医院").collectionButton.getText().toString()); // IsFavor 1
	}

	@Test
	public void aFailedLoadShowsRetryAndOkLoadsAgain() {
		// The API URL is swapped only for the first load and is restored in finally, so later
		// tests and the retry reach the server even if open throws.
		String api = System.getProperty(StandInServer.API_URL);
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:1/");
		HospitalInfo screen;
		try {
			screen = open(1, "北京协和医院");
			remote.press("ok"); // the network error tip
		} finally {
			System.setProperty(StandInServer.API_URL, api);
		}
		assertEquals(View.VISIBLE, screen.loadView.getVisibility());
		assertEquals(View.VISIBLE, screen.loadView.findViewById(R.id.ivMsg).getVisibility());
		// The retry runs with the restored URL, so this load succeeds and hides the loader.
		remote.press("ok");
		assertEquals(View.GONE, screen.loadView.getVisibility());
		assertEquals("北京协和医院", text(screen, R.id.tvTitle));
	}
}

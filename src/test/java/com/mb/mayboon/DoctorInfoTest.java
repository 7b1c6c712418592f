/*
 * Checks the doctor detail screen in two modes chosen by sign-in. With no user, it calls the
 * legacy SearchDoctor endpoint with UserId 0. With a user and a token issued by the server store,
 * it calls hospital/doctorbyId and sends that token as a header. In both modes the screen must
 * fetch the doctor's photo by id and fill the hospital, department, title, specialty and
 * description views. A failed legacy load shows a retry view, and a second ok loads the doctor
 * again.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.mb.mayboon.entity.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** A doctor's details: legacy SearchDoctor for nobody signed in, hospital/doctorbyId for a user. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class DoctorInfoTest extends AppTest {

	/** The Intent the doctor lists, hospital pages and recommendations build. */
	DoctorInfo open(int id, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorInfo.class);
		intent.putExtra("DoctorId", id);
		intent.putExtra("DoctorName", name);
		return (DoctorInfo) remote.launch(intent);
	}

	@Test
	public void showsTheDoctorForNobodyAndForASignedInUser() throws Exception {
		DoctorInfo screen = open(501, "李文静");
		Map<String, String> sent = DoctorDataTest.sent("/do/SearchDoctor");
		// With nobody signed in the legacy call still sends a UserId, and it is "0".
		assertEquals("0", sent.get("UserId"));
		assertEquals("501", sent.get("DoctorId"));
		// The photo is requested by the doctor id, here doctor_501.png.
		assertNotNull(server.lastRequest("/img/doctor_501.png"));
		assertEquals(View.GONE, screen.loadInfoView.getVisibility());
		assertEquals("医院：北京协和医院", screen.hospitalView.getText().toString());
		assertEquals("科室：心血管内科", screen.departmentView.getText().toString());
		assertEquals("职称：副主任医师", screen.dutyView.getText().toString());
		assertEquals("高血压、冠心病、心律失常", screen.specialtyView.getText().toString());
		assertEquals("李文静，北京协和医院心血管内科副主任医师，从事临床工作9年，擅长高血压、冠心病、心律失常的诊治。",
				screen.descriptionView.getText().toString());

		// Setting UserInfo.instance signs a user in before the next open. The token is issued by
		// the server's store while holding its monitor, and the header sent later must equal it.
		UserInfo.instance = new UserInfo();
		UserInfo.instance.setUserId(10001);
		synchronized (server.store()) {
			UserInfo.instance.setToken(server.store().issueToken(10001));
		}
		// back closes the first detail screen before the signed-in one opens.
		remote.press("back");
		screen = open(519, "罗海燕");
		assertEquals("519", DoctorDataTest.sent("/hospital/doctorbyId/").get("doctorid"));
		assertEquals(UserInfo.instance.getToken(), server.lastRequest("/hospital/doctorbyId/").header("token"));
		assertNotNull(server.lastRequest("/img/doctor_519.png"));
		assertEquals("医院：北京朝阳医院", screen.hospitalView.getText().toString());
		assertEquals("职称：主任医师", screen.dutyView.getText().toString());
	}

	@Test
	public void failedLoadShowsRetryAndRetryLoadsAgain() {
		DoctorInfo screen;
		// Only the legacy address is broken, so the SearchDoctor call fails while the image and
		// API addresses stay good. finally restores it before the retry.
		System.setProperty(StandInServer.LEGACY_URL, "http://127.0.0.1:1/do/");
		try {
			screen = open(501, "李文静");
		} finally {
			System.setProperty(StandInServer.LEGACY_URL, server.baseUrl() + "/do/");
		}
		assertNotNull(remote.dialog());
		assertEquals(View.VISIBLE, screen.loadInfoView.getVisibility());
		assertEquals(View.VISIBLE, screen.loadInfoView.findViewById(R.id.ivMsg).getVisibility());
		remote.press("ok", "ok"); // closes the network tip, then retries
		assertEquals(View.GONE, screen.loadInfoView.getVisibility());
		assertEquals("医院：北京协和医院", screen.hospitalView.getText().toString());
	}
}

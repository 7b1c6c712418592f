/*
 * Opens HospitalDepartmentInfo with the extras that HospitalInfo's department button sends, then
 * waits for the load to finish. It checks the title, the department heading, the description and
 * the doctor grid, and checks that choosing a doctor starts DoctorInfo with that doctor's id and
 * name.
 */
package com.mb.mayboon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A department of a hospital (hospital/departmentbyId): its description and doctors. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class HospitalDepartmentInfoTest extends AppTest {

	static String text(HospitalDepartmentInfo screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheDescriptionAndDoctorsAndADoctorOpensDoctorInfo() {
		// the Intent HospitalInfo's department button builds
		HospitalDepartmentInfo screen = (HospitalDepartmentInfo) remote.launch(new Intent(
				RuntimeEnvironment.getApplication(), HospitalDepartmentInfo.class).putExtra("DepartmentId", 101)
				.putExtra("HospitalName", "北京协和医院").putExtra("DepartmentName", "心血管内科").putExtra("DoctorCount", 2));
		// Reuses HospitalInfoTest's wait, which stops once the loader hides or offers a retry, so
		// the fields below are read after the load.
		HospitalInfoTest.loaded(remote, screen.loadView);
		assertEquals("北京协和医院", text(screen, R.id.tvTitle));
		// The heading joins the DepartmentName extra with the DoctorCount extra, 2.
		assertEquals("心血管内科( 2 人)", text(screen, R.id.tvDepartmentName));
		assertEquals("北京协和医院心血管内科是医院的重点科室之一，开设专家门诊和普通门诊，承担常见病、多发病及疑难病症的诊治。",
				text(screen, R.id.tvDescription));
		// The count matches the DoctorCount extra passed in, so the grid holds both doctors.
		assertEquals(2, ((GridView) screen.findViewById(R.id.gvDoctors)).getCount());

		// RIGHT moves from the first doctor to the second, and OK opens that doctor.
		remote.press("right", "ok"); // the second doctor
		Intent doctor = remote.lastStarted();
		assertEquals(DoctorInfo.class.getName(), doctor.getComponent().getClassName());
		// The id and name come from the loaded doctor list, not from the launch extras.
		assertEquals(502, doctor.getIntExtra("DoctorId", 0));
		assertEquals("张卫东", doctor.getStringExtra("DoctorName"));
	}
}

/*
 * Opens the doctor screen for the tapped doctor in the department's grid, passing the doctor's id
 * as an integer and its Name as the DoctorName extra.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.util.DateUtil;


/**
 * 科室的医生单击
 *
 */
class DepartmentDoctorClickListener implements AdapterView.OnItemClickListener {
	final HospitalDepartmentInfo owner;
	
	DepartmentDoctorClickListener(HospitalDepartmentInfo owner){
		this.owner = owner;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner, DoctorInfo.class);
		// The position is an index into owner.doctors, which therefore has to follow the grid's
		// order.
		intent.putExtra("DoctorId", DateUtil.toInteger(owner.doctors.get(position).get("DoctorId")));
		intent.putExtra("DoctorName", owner.doctors.get(position).get("Name"));
		owner.startActivity(intent);
	}	
}

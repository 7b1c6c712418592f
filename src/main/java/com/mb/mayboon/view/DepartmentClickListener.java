/*
 * Opens the HospitalDepartmentInfo screen for one department on click, passing the department id,
 * name and doctor count fixed at construction plus the hospital name read from the shared
 * HospitalDepartments.
 */
package com.mb.mayboon.view;

import android.content.Intent;
import android.view.View;

import com.mb.mayboon.HospitalDepartmentInfo;

class DepartmentClickListener implements View.OnClickListener {
    final HospitalDepartments departments;
    private final int departmentId;
    private final String departmentName;
    private final int doctorCount;

    DepartmentClickListener(HospitalDepartments departments, int departmentId, String departmentName, int doctorCount) {
        this.departments = departments;
        this.departmentId  = departmentId;
        this.departmentName  = departmentName;
        this.doctorCount  = doctorCount;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(departments.context, HospitalDepartmentInfo.class);
        intent.putExtra("DepartmentId", departmentId);
        // Read at click time, so later changes to the hospital map show up.
        intent.putExtra("HospitalName", departments.hospital.get("Name"));
        intent.putExtra("DepartmentName", departmentName);
        intent.putExtra("DoctorCount", doctorCount);
        departments.context.startActivity(intent);
    }
}

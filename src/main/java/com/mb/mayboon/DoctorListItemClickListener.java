/*
 * Opens the doctor detail screen for a tapped row. The map at the tapped position in
 * DoctorList.dataList supplies DoctorId, converted to an int, and DoctorName as intent extras.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.mb.mayboon.util.DateUtil;

class DoctorListItemClickListener implements OnItemClickListener {
    final DoctorList doctorList;

    DoctorListItemClickListener(DoctorList doctorList) {
        this.doctorList = doctorList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(doctorList, DoctorInfo.class);
        intent.putExtra(
                "DoctorId",
                DateUtil.toInteger(doctorList.dataList.get(position).get(
                        "DoctorId")));
        intent.putExtra("DoctorName", DateUtil.toStr(doctorList.dataList.get(position).get("DoctorName")));
        doctorList.startActivity(intent);
    }

}

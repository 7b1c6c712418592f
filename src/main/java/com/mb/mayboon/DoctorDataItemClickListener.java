/*
 * Opens the doctor detail screen for a tapped row. The map at the tapped position in
 * DoctorData.dataList supplies DoctorId, converted to an int, and DoctorName as intent extras.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.mb.mayboon.util.DateUtil;

class DoctorDataItemClickListener implements OnItemClickListener {
    final DoctorData doctorData;

    DoctorDataItemClickListener(DoctorData doctorData) {
        this.doctorData = doctorData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(doctorData, DoctorInfo.class);
        intent.putExtra(
                "DoctorId",
                DateUtil.toInteger(doctorData.dataList.get(position).get(
                        "DoctorId")));
        intent.putExtra(
                "DoctorName",
                DateUtil.toStr(doctorData.dataList.get(position).get(
                        "DoctorName")));

        doctorData.startActivity(intent);
    }

}

/*
 * Opens DoctorInfo for the clicked recommended doctor, reading DoctorId and DoctorName from the
 * entry at the clicked position in RecommendDoctor's doctors list; the id goes through
 * DateUtil.toInteger and the name through DateUtil.toStr.
 */
package com.mb.mayboon.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.DoctorInfo;
import com.mb.mayboon.util.DateUtil;


class RecommendDoctorItemClickListener implements
        AdapterView.OnItemClickListener {
    final RecommendDoctor doctorView;

    RecommendDoctorItemClickListener(RecommendDoctor doctorView) {
        this.doctorView = doctorView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(doctorView.getContext(), DoctorInfo.class);
        intent.putExtra("DoctorId", DateUtil.toInteger(doctorView.doctors.get(position).get("DoctorId")));
        intent.putExtra("DoctorName", DateUtil.toStr(doctorView.doctors.get(position).get("DoctorName")));
        doctorView.getContext().startActivity(intent);
    }
}

/*
 * Loads one doctor's detail in the background and fills the detail screen. execute picks a source
 * and replaces doctorMap, onSuccess ends the loading view and writes each field from doctorMap,
 * and onComplete shows the retry state. doctorMap is the state shared between the worker step and
 * the UI step.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.DoctorDetailApi;
import com.mb.mayboon.api.HospitalApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.LogUtil;

class DoctorInfoCallback implements TaskListener {
    final DoctorInfo doctorInfo;

    DoctorInfoCallback(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    @Override
    public void onSuccess() {

        // showOver runs even when doctorMap is empty; in that case no field is filled.
        doctorInfo.loadInfoView.showOver();

        if (doctorInfo.doctorMap.size() > 0) {
            // noInfo is the fallback text for each field whose value is an empty string.
            String noInfo = doctorInfo.getResources().getString(
                    R.string.noinfo);
            // The image URL is taken from the Avator key as it stands, converted with
            // DateUtil.toStr.
            doctorInfo.imageLoader.displayImage(
                    DateUtil.toStr(doctorInfo.doctorMap.get("Avator")),
                    doctorInfo.logoView, doctorInfo.imageOptions);

            // Each labelled field follows one pattern: the label plus the value, or the label plus
            // noInfo when the value is empty. For example, a HospitalName of "" shows the hospital
            // label followed by noInfo.
            String hospitalLabel = doctorInfo.getResources().getString(
                    R.string.hospital_);
            // A missing text field gives null and fails on length().
            if (doctorInfo.doctorMap.get("HospitalName").length() > 0) {
                doctorInfo.hospitalView
                        .setText(hospitalLabel
                                + doctorInfo.doctorMap.get("HospitalName"));
            } else {
                doctorInfo.hospitalView.setText(hospitalLabel
                        + noInfo);
            }

            String departmentLabel = doctorInfo.getResources().getString(
                    R.string.department_);
            if (doctorInfo.doctorMap.get("DepartmentName")
                    .length() > 0) {
                doctorInfo.departmentView
                        .setText(departmentLabel
                                + doctorInfo.doctorMap.get("DepartmentName"));
            } else {
                doctorInfo.departmentView.setText(departmentLabel
                        + noInfo);
            }

            String dutyLabel = doctorInfo.getResources().getString(
                    R.string.duty_);
            if (doctorInfo.doctorMap.get("Title").length() > 0) {
                doctorInfo.dutyView.setText(dutyLabel
                        + doctorInfo.doctorMap.get("Title"));
            } else {
                doctorInfo.dutyView.setText(dutyLabel + noInfo);
            }

            // Specialty and description carry no label, so an empty value shows noInfo alone.
            if (doctorInfo.doctorMap.get("Expert").length() > 0) {
                doctorInfo.specialtyView.setText(doctorInfo.doctorMap
                        .get("Expert"));
            } else {
                doctorInfo.specialtyView.setText(noInfo);
            }

            if (doctorInfo.doctorMap.get("DoctorDesc").length() > 0) {
                doctorInfo.descriptionView.setText(doctorInfo.doctorMap
                        .get("DoctorDesc"));
            } else {
                doctorInfo.descriptionView.setText(noInfo);
            }
        }

    }

    @Override
    public void execute() {
        // With no UserInfo instance the detail comes from DoctorDetailApi, with 0 as the second
        // argument; otherwise it comes from HospitalApi.
        if (null == UserInfo.instance) {
            doctorInfo.doctorMap = DoctorDetailApi.getDoctorDetail(
                    doctorInfo.doctorId, 0);
        } else {
            doctorInfo.doctorMap = HospitalApi.getDoctorDetail(doctorInfo.doctorId);
        }

        LogUtil.log("......................doctorInfo:"
                + doctorInfo.doctorMap);
    }

    @Override
    public void onComplete() {
        // Called only after a failure, so the retry state is shown.
        doctorInfo.loadInfoView.showAfresh();
    }

}

/*
 * Retry hook for the doctor detail screen: when the SimpleCallback fires, loadData requests the
 * detail again.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

class DoctorInfoRetryListener implements SimpleCallback {
    final DoctorInfo doctorInfo;

    DoctorInfoRetryListener(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    @Override
    public void onDone() {
        doctorInfo.loadData();
    }

}

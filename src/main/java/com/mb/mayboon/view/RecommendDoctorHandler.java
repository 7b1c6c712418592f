/*
 * Handler that ignores each message's content and calls the RecommendDoctor view's
 * focusLostListener.onDone for every message it handles.
 */
package com.mb.mayboon.view;

import android.os.Handler;
import android.os.Message;

class RecommendDoctorHandler extends Handler {
    final RecommendDoctor doctorView;

    RecommendDoctorHandler(RecommendDoctor doctorView) {
        this.doctorView = doctorView;
    }

    @Override
    public void handleMessage(Message msg) {
        doctorView.focusLostListener.onDone();
    }
}

/*
 * When the watched view gains focus, RecommendDoctor's doctorGrid selects its first cell; when it
 * loses focus, the grid's selection is set to INVALID_POSITION.
 */
package com.mb.mayboon.view;

import android.view.View;
import android.widget.GridView;

class RecommendDoctorFocusListener implements
        View.OnFocusChangeListener {
    final RecommendDoctor doctorView;

    RecommendDoctorFocusListener(RecommendDoctor doctorView) {
        this.doctorView = doctorView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            doctorView.doctorGrid.setSelection(0);
        } else {
            doctorView.doctorGrid.setSelection(GridView.INVALID_POSITION);
        }
    }
}

/*
 * Moves the focus frame to the row the selected-symptom list reports as selected, but only while
 * that list holds focus. Selection changes made while focus is elsewhere leave the frame where it
 * is.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class DiseasePresurveySelectionListener implements OnItemSelectedListener {
    final DiseasePresurvey diseasePresurvey;

    DiseasePresurveySelectionListener(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        if (diseasePresurvey.symptomList.hasFocus()) {
            diseasePresurvey.focusManager.highlightViewWithMargins(view, diseasePresurvey.paddingLeft,
                    diseasePresurvey.paddingRight, diseasePresurvey.paddingTop,
                    diseasePresurvey.paddingBottom);
        }
    }

    /**
     * When the selection clears there is nothing to move, so the frame stays on its last row.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}

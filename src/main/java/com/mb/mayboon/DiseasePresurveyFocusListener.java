/*
 * On any focus change of the watched view, whether gained or lost, draws the focus frame around
 * the first child view of the selected-symptom list, using the screen's padding values as margins.
 */
package com.mb.mayboon;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class DiseasePresurveyFocusListener implements OnFocusChangeListener {
    final DiseasePresurvey diseasePresurvey;

    DiseasePresurveyFocusListener(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        diseasePresurvey.focusManager.highlightViewWithMargins(diseasePresurvey.symptomList.getChildAt(0),
                diseasePresurvey.paddingLeft, diseasePresurvey.paddingRight,
                diseasePresurvey.paddingTop, diseasePresurvey.paddingBottom);

    }

}

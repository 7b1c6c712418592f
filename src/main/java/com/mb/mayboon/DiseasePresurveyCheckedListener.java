/*
 * Switches the presurvey screen between its search pane and its selected-symptom pane when a tab
 * radio button is checked. It also points the symptom grid's left-key focus at the button that
 * belongs to the pane now shown.
 */
package com.mb.mayboon;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class DiseasePresurveyCheckedListener implements OnCheckedChangeListener {
    final DiseasePresurvey diseasePresurvey;

    DiseasePresurveyCheckedListener(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id falls through and changes neither the pane nor the focus target.
        switch (checkedId) {
        case R.id.rdoBtn_SearchSymptom:
            diseasePresurvey.showChild(R.id.v_searchSymptom);
            diseasePresurvey.gridView.gridView
                    .setNextFocusLeftId(R.id.btnSearch);
            break;
        case R.id.rdoBtn_SelectedSymptom:
            diseasePresurvey.showChild(R.id.v_selectedSymptom);
            diseasePresurvey.gridView.gridView
                    .setNextFocusLeftId(R.id.btnMatch);
            break;
        }
    }

}

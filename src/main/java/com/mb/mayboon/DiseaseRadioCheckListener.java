package com.mb.mayboon;

import android.widget.RadioGroup;

class DiseaseRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final DiseaseInfo diseaseInfo;

    DiseaseRadioCheckListener(DiseaseInfo diseaseInfo) {
        this.diseaseInfo = diseaseInfo;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        // i is the id of the checked radio button.
        diseaseInfo.onTabSelected(i);
    }
}

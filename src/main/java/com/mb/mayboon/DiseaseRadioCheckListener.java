/*
 * Forwards every checked change in the disease tab group to DiseaseInfo.onTabSelected, passing the
 * id of the newly checked button.
 */
package com.mb.mayboon;

import android.widget.RadioGroup;

class DiseaseRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final DiseaseInfo diseaseInfo;

    DiseaseRadioCheckListener(DiseaseInfo diseaseInfo) {
        this.diseaseInfo = diseaseInfo;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        diseaseInfo.onTabSelected(checkedId);
    }
}

package com.mb.mayboon;

import android.view.View;
import android.widget.RadioButton;

import com.mb.mayboon.util.ViewWidthUtil;

class RadioFocusChangeListener implements View.OnFocusChangeListener {
    final DiseaseInfo diseaseInfo;

    RadioFocusChangeListener(DiseaseInfo diseaseInfo) {
        this.diseaseInfo = diseaseInfo;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus on a radio button widens it; one that is not checked is also checked, and that
        // switches the tab. Losing focus narrows the item.
        if (hasFocus && (view instanceof RadioButton)) {
            if (!((RadioButton) view).isChecked()) diseaseInfo.tabGroup.check(view.getId());
            ViewWidthUtil.setItemWidth(diseaseInfo, true, view);
        } else {
            ViewWidthUtil.setItemWidth(diseaseInfo, false, view);
        }
    }
}

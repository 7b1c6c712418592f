package com.mb.mayboon;

import android.view.View;
import android.widget.RadioButton;

import com.mb.mayboon.util.ViewWidthUtil;

class RadioFocusChangeListener implements View.OnFocusChangeListener {
    final DiseaseInfo diseaseInfo;

    RadioFocusChangeListener(DiseaseInfo obj) {
        diseaseInfo = obj;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // Focus on a radio button that is not checked also checks it, and that switches the tab.
        // Any other focus change narrows the item.
        if (flag && (view instanceof RadioButton) && !((RadioButton) view).isChecked()) {
            diseaseInfo.tabGroup.check(view.getId());
            ViewWidthUtil.setItemWidth(diseaseInfo, true, view);
        } else {
            ViewWidthUtil.setItemWidth(diseaseInfo, false, view);
        }
    }
}

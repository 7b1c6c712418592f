/*
 * A SimpleCallback whose onDone runs DiseaseInfo.loadContent again, which restarts that screen's
 * content load.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

class DiseaseRefreshCallback implements SimpleCallback {
    final DiseaseInfo diseaseInfo;

    DiseaseRefreshCallback(DiseaseInfo diseaseInfo) {
        this.diseaseInfo = diseaseInfo;
    }

    @Override
    public void onDone() {
        diseaseInfo.loadContent();
    }
}

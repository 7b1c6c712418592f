/*
 * Click handler for the disease screen's collection button: it calls submitCollection only while
 * the button text differs from the fixed string compared here and a UserInfo instance exists.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.entity.UserInfo;

class CollectionClickListener implements android.view.View.OnClickListener {
    final DiseaseInfo diseaseInfo;

    CollectionClickListener(DiseaseInfo diseaseInfo) {
        this.diseaseInfo = diseaseInfo;
    }

    @Override
    public void onClick(View view) {
        if (!diseaseInfo.collectionButton.getText().toString().equals("\u5df2\u6536\u85cf") && UserInfo.instance != null) {
            diseaseInfo.submitCollection();
        }
    }
}

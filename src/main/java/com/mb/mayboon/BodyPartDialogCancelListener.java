/*
 * Cancel handler for the body-part dialog: on cancel it copies the BodyPartName of the selector's
 * current selection into the DiseaseData screen's body-part text field.
 */
package com.mb.mayboon;

import android.content.DialogInterface;

class BodyPartDialogCancelListener implements DialogInterface.OnCancelListener {
    final DiseaseData diseaseData;

    BodyPartDialogCancelListener(DiseaseData diseaseData) {
        this.diseaseData = diseaseData;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        diseaseData.bodyPartDialogText.setText(diseaseData.bodyPartSelector.getSelectedItem().get("BodyPartName"));
    }
}

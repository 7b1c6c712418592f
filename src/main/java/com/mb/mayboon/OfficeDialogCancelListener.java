/*
 * Cancel handler for the office dialog: on cancel it writes the OfficeName of the selector's
 * selected office into the DiseaseData screen's office text field.
 */
package com.mb.mayboon;

import android.content.DialogInterface;

class OfficeDialogCancelListener implements DialogInterface.OnCancelListener {
    final DiseaseData diseaseData;

    OfficeDialogCancelListener(DiseaseData diseaseData) {
        this.diseaseData = diseaseData;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        diseaseData.officeDialogText.setText((CharSequence) diseaseData.officeSelector.getSelectedOffice().get("OfficeName"));
    }
}

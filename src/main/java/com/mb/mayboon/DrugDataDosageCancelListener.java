package com.mb.mayboon;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

/**
 * When the dosage picker is dismissed, copies the chosen dosage name into the dosage field.
 */
class DrugDataDosageCancelListener implements OnCancelListener {
    final DrugData drugData;

    DrugDataDosageCancelListener(DrugData drugData) {
        this.drugData = drugData;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // getSelectedItem is an empty map until a dosage has been picked.
        if (drugData.dosagePicker.getSelectedItem() != null) {
            // The field changes only when a pick is set; with a null pick the earlier text stays.
            drugData.dosageDialog.setText(drugData.dosagePicker.getSelectedItem().get("Name"));
        }
    }

}

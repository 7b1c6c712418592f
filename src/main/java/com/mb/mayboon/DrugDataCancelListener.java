/*
 * When the category picker dialog is cancelled, the category field is set to the Name of the
 * picker's selected item, so dismissing the dialog still shows the current pick.
 */
package com.mb.mayboon;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class DrugDataCancelListener implements OnCancelListener {
    final DrugData drugData;

    DrugDataCancelListener(DrugData drugData) {
        this.drugData = drugData;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // getSelectedItem is an empty map until a category has been picked.
        if (drugData.categoryPicker.getSelectedItem() != null) {
            drugData.categoryDialog
                    .setText(drugData.categoryPicker.getSelectedItem().get(
                            "Name"));
        }

    }

}

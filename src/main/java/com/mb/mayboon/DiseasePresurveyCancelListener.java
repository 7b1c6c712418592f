package com.mb.mayboon;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

/**
 * When the body part picker is dismissed, copies the chosen body part name into the body part
 * field.
 */
class DiseasePresurveyCancelListener implements OnCancelListener {
    final DiseasePresurvey diseasePresurvey;

    DiseasePresurveyCancelListener(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // getSelectedItem starts as an empty map, never null, so closing before a pick empties the field.
        if (diseasePresurvey.bodyPartPicker.getSelectedItem() != null) {
            diseasePresurvey.bodyPartDialog
                    .setText(diseasePresurvey.bodyPartPicker.getSelectedItem().get(
                            "BodyPartName"));
        }
    }

}

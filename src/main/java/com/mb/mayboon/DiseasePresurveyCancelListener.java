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
        // getSelected is null until a body part has been picked, so the field keeps its text then.
        if (diseasePresurvey.symptomPicker.getSelected() != null) {
            diseasePresurvey.bodyPartDialog
                    .setText((CharSequence) diseasePresurvey.symptomPicker.getSelected().get(
                            "BodyPartName"));
        }
    }

}

/*
 * Removes a chosen symptom when its row in the selected list is tapped. Because position indexes
 * selectedSymptoms directly, the rows must keep the order of that list; refreshSymptoms runs after
 * the adapter is notified.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class DiseasePresurveyRemoveListener implements OnItemClickListener {
    final DiseasePresurvey diseasePresurvey;

    DiseasePresurveyRemoveListener(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        diseasePresurvey.selectedSymptoms.remove(position);
        diseasePresurvey.symptomAdapter.notifyDataSetChanged();
        diseasePresurvey.refreshSymptoms();
    }

}

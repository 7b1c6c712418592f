/*
 * Adds a tapped search result to the selected symptoms and refreshes both grids. When the first
 * symptom is chosen, it swaps the no-selection tip for the Match button.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.mb.mayboon.util.DialogUtil;

class DiseasePresurveyItemClickListener implements OnItemClickListener {
    final DiseasePresurvey diseasePresurvey;

    DiseasePresurveyItemClickListener(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // count is read before the add, so count + 1 is the new size. For example, 0 before the
        // tap gives 1, which hides the tip and shows Match.
        int count = diseasePresurvey.selectedSymptoms.size();

        // already selected or at most 9 symptoms
        if (diseasePresurvey.selectedSymptoms
                .contains(diseasePresurvey.dataList.get(position)) ||
                count >= 9) {
            // contains compares maps by their entries, so a row equal to one already chosen is
            // refused. The duplicate case and the full case show the same toast.
            DialogUtil.showToast(
                    diseasePresurvey,
                    diseasePresurvey.getResources().getString(
                            R.string.data_selected_symptom));
            return;
        }

        diseasePresurvey.selectedSymptoms
                .add(diseasePresurvey.dataList.get(position));
        diseasePresurvey.symptomAdapter.notifyDataSetChanged();
        diseasePresurvey.itemAdapter.notifyDataSetChanged();

        if (count + 1 == 1) {
            diseasePresurvey.noSelectedTips.setVisibility(View.GONE);
            diseasePresurvey.matchButton.setVisibility(View.VISIBLE);
        }
    }

}

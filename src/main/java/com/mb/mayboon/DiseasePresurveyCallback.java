package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.api.SymptomApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

/**
 * Background task for one page of symptoms; it appends results, then updates the condition label
 * and empty state.
 */
class DiseasePresurveyCallback implements TaskListener {
    final DiseasePresurvey diseasePresurvey;

    DiseasePresurveyCallback(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onSuccess() {
        // The condition label is shown only when a search condition text exists.
        if (diseasePresurvey.bodyPartText.length() > 0) {
            diseasePresurvey.conditionView.setVisibility(View.VISIBLE);
            diseasePresurvey.conditionView.setText(diseasePresurvey.bodyPartText);
            if (diseasePresurvey.dataList.size() <= 0) {
                diseasePresurvey.gridView.setEmptyViewState(EmptyViewState.NONE);
            }
        } else {
            if (diseasePresurvey.dataList.size() <= 0) {
                diseasePresurvey.gridView.setEmptyViewState(EmptyViewState.NONE);
            }
        }
        diseasePresurvey.gridView.onRefreshComplete();
        diseasePresurvey.itemAdapter.notifyDataSetChanged();
        // When results exist, switches to the selected symptom tab.
        if (diseasePresurvey.dataList.size() > 0) {
            diseasePresurvey.tabGroup.check(R.id.rdoBtn_SelectedSymptom);
        }
    }

    @Override
    public void execute() {
        // BodyPartId is null when no body part was picked, so symptoms are searched by keyword
        // alone.
        diseasePresurvey.dataList.addAll(SymptomApi.getSymptoms(diseasePresurvey.keyWordText,
                (String) diseasePresurvey.symptomMap.get("BodyPartId"), diseasePresurvey.paging));
    }

    @Override
    public void onComplete() {
        // Sets the error state on every completion, even when rows were loaded.
        diseasePresurvey.gridView.setEmptyViewState(EmptyViewState.ERROR);
    }

}

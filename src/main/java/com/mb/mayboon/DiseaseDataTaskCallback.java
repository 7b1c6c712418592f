package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.api.DiseaseApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

class DiseaseDataTaskCallback implements TaskListener {
    final DiseaseData diseaseData;

    DiseaseDataTaskCallback(DiseaseData diseaseData) {
        this.diseaseData = diseaseData;
    }

    @Override
    public void onSuccess() {
        // Both branches treat an empty result the same way.
        if (diseaseData.conditionText.length() > 0) {
            diseaseData.conditionTextView.setVisibility(View.VISIBLE);
            diseaseData.conditionTextView.setText(diseaseData.conditionText);
            if (diseaseData.resultList.size() <= 0) {
                diseaseData.gridView.setEmptyViewState(EmptyViewState.NONE);
            }
        } else {
            diseaseData.conditionTextView.setVisibility(View.GONE);
            if (diseaseData.resultList.size() <= 0) {
                diseaseData.gridView.setEmptyViewState(EmptyViewState.NONE);
            }
        }
        diseaseData.gridView.finishRefresh();
        diseaseData.adapter.notifyDataSetChanged();
    }

    @Override
    public void execute() {
        // Results are appended, so a new search has to clear resultList first or the old rows
        // stay.
        diseaseData.resultList.addAll(DiseaseApi.searchDiseases(diseaseData.keywordText, diseaseData.officeMap.get("OfficeId"), diseaseData.bodyPartMap.get("BodyPartId"), diseaseData.pageInfo));
    }

    @Override
    public void onComplete() {
        // A failed load. With no rows the error state shows; with rows the page is stepped back so
        // the next load asks for the failed page again.
        if (diseaseData.resultList.size() <= 0) {
            diseaseData.gridView.setEmptyViewState(EmptyViewState.ERROR);
        } else {
            diseaseData.pageInfo.previousPage();
            diseaseData.gridView.finishRefresh();
        }
    }
}

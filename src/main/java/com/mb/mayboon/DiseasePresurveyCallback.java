package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.api.SymptomApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

import java.util.List;
import java.util.Map;

/**
 * Background task for one page of symptoms; it appends results, then updates the condition label
 * and empty state.
 */
class DiseasePresurveyCallback implements TaskListener {
    final DiseasePresurvey diseasePresurvey;
    /** The page execute fetched; onSuccess adds it to the list on the UI thread. */
    private List<Map<String, String>> page;

    DiseasePresurveyCallback(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onSuccess() {
        diseasePresurvey.dataList.addAll(page);
        // The condition label is shown only when a search condition text exists.
        if (diseasePresurvey.conditionText.length() > 0) {
            diseasePresurvey.conditionView.setVisibility(View.VISIBLE);
            diseasePresurvey.conditionView.setText(diseasePresurvey.conditionText);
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
        page = SymptomApi.getSymptoms(diseasePresurvey.keyWordText,
                diseasePresurvey.bodyPartMap.get("BodyPartId"), diseasePresurvey.paging);
    }

    @Override
    public void onComplete() {
        // Sets the error state on every failure, even when rows were loaded. With rows, loadMore
        // already moved to the failed page, so the page is stepped back and asked for again.
        diseasePresurvey.gridView.setEmptyViewState(EmptyViewState.ERROR);
        if (diseasePresurvey.dataList.size() > 0) {
            diseasePresurvey.paging.previousPage();
            diseasePresurvey.gridView.onRefreshComplete();
        }
    }

}

package com.mb.mayboon;

import com.mb.mayboon.api.DiseaseApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

/**
 * Background task for one page of diseases: execute appends results, then onSuccess and onComplete
 * update the grid.
 */
class DiseaseListCallback implements TaskListener {
    final DiseaseList diseaseList;

    DiseaseListCallback(DiseaseList diseaseList) {
        this.diseaseList = diseaseList;
    }

    @Override
    public void onSuccess() {
        // An empty list after a successful load shows the plain empty state rather than the error
        // state.
        if (diseaseList.dataList.size() <= 0) {
            diseaseList.gridView.setEmptyViewState(EmptyViewState.NONE);
        }

        diseaseList.gridView.onRefreshComplete();
        diseaseList.adapter.notifyDataSetChanged();

    }

    @Override
    public void execute() {

        // Appends instead of replacing, so each run adds one page to whatever is already listed.
        diseaseList.dataList.addAll(DiseaseApi.searchDiseases(
                diseaseList.keyWord, diseaseList.officeId,
                diseaseList.bodyPartId, diseaseList.paging));


    }

    @Override
    public void onComplete() {
        // An empty list here is treated as a failed load; the page only advances once something is
        // listed.
        if (diseaseList.dataList.size() <= 0) {
            diseaseList.gridView.setEmptyViewState(EmptyViewState.ERROR);
        } else {
            // The page counter moves forward only after rows exist, so the next loadMore asks for
            // the following page.
            diseaseList.paging.nextPage();
            diseaseList.gridView.onRefreshComplete();
        }

    }

}

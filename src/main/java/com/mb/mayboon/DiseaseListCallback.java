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
        // A failed load: with no rows the error state shows.
        if (diseaseList.dataList.size() <= 0) {
            diseaseList.gridView.setEmptyViewState(EmptyViewState.ERROR);
        } else {
            // loadMore already moved to the failed page, so the page is stepped back and the next
            // loadMore asks for it again.
            diseaseList.paging.previousPage();
            diseaseList.gridView.onRefreshComplete();
        }

    }

}

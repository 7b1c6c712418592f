/*
 * Loads one page of drugs for DrugData. execute fetches with the search keyword, the category
 * PKID, the dosage Id and pageState into page, off the UI thread. onSuccess appends page to
 * drugItems and updates the condition line, empty state and grid, and onComplete handles a failed
 * load.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.api.DrugApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

import java.util.List;
import java.util.Map;

class DrugDataCallback implements TaskListener {
    final DrugData drugData;
    /** The page execute fetched; onSuccess adds it to the list on the UI thread. */
    private List<Map<String, String>> page;

    DrugDataCallback(DrugData drugData) {
        this.drugData = drugData;
    }

    @Override
    public void onSuccess() {
        drugData.drugItems.addAll(page);

        // The condition line is shown only for a non-empty conditionCache. In both branches, an
        // empty drugItems after the append sets the empty state, for example when a search has no
        // matches.
        if (drugData.conditionCache.length() > 0) {
            drugData.conditionText.setVisibility(View.VISIBLE);
            drugData.conditionText.setText(drugData.conditionCache);
            if (drugData.drugItems.size() <= 0) {
                drugData.dataGrid.setEmptyViewState(EmptyViewState.NONE);
            }
        } else {
            if (drugData.drugItems.size() <= 0) {
                drugData.dataGrid.setEmptyViewState(EmptyViewState.NONE);
            }
        }
        drugData.dataGrid.onRefreshComplete();
        drugData.drugAdapter.notifyDataSetChanged();
    }

    @Override
    public void execute() {
        // A key missing from categoryMap or dosageMap makes get return null, and that null is
        // passed to searchDrugs as it is.
        page = DrugApi.searchDrugs(
                        drugData.searchKeyword,
                        drugData.categoryMap.get("PKID"),
                        drugData.dosageMap.get("Id"), drugData.pageState);

    }

    @Override
    public void onComplete() {
        // An empty list shows the error state; otherwise the page is rolled back so it is fetched
        // again.
        if (drugData.drugItems.size() <= 0) {
            drugData.dataGrid.setEmptyViewState(EmptyViewState.ERROR);
        } else {
            drugData.pageState.previousPage();
            drugData.dataGrid.onRefreshComplete();
        }

    }

}

package com.mb.mayboon;

import com.mb.mayboon.api.DrugApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

/**
 * Background task that appends one page of drugs for the keyword, category and dosage passed in.
 */
class DrugListLoadCallback implements TaskListener {
	final DrugList drugList;

	DrugListLoadCallback(DrugList drugList) {
		this.drugList = drugList;
	}

	@Override
	public void onSuccess() {
		// Only an empty list after the load shows the no-result state.
		if (drugList.drugItems.size() <= 0) {
			drugList.resultGrid.setEmptyViewState(EmptyViewState.NONE);
		}
		drugList.resultGrid.finishRefresh();
		drugList.drugAdapter.notifyDataSetChanged();
	}

	@Override
	public void execute() {
		// Results are appended to drugItems; nothing in this task clears the list.
		drugList.drugItems.addAll(DrugApi.searchDrugs(drugList.keyword, drugList.categoryId,
				drugList.dosageId, drugList.pageState));
	}

	/**
	 * On failure an empty list shows the error state; otherwise the page is rolled back so that the
	 * failed page is asked for again.
	 */
	@Override
	public void onComplete() {
		// With an empty list the page is not rolled back, and only the error state is shown.
		if (drugList.drugItems.size() <= 0) {
			drugList.resultGrid.setEmptyViewState(EmptyViewState.ERROR);
		} else {
			drugList.pageState.previousPage();
			drugList.resultGrid.finishRefresh();
		}
	}
}

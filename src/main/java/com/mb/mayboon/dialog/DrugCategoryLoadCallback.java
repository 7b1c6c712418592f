/*
 * Drives the drug category load: execute appends the fetched categories to the dialog's list,
 * onSuccess shows group 0, ends the loading view and attaches the radio listener, and onComplete
 * calls showAfresh on the loading view.
 */
package com.mb.mayboon.dialog;

import com.mb.mayboon.api.DrugApi;
import com.mb.mayboon.task.TaskListener;

class DrugCategoryLoadCallback implements TaskListener {
	final DrugCategoryDialog dialog;

	DrugCategoryLoadCallback(DrugCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess() {
		dialog.showChildren(0);
		dialog.loadInfoView.showOver();
		dialog.categoryAdapter.notifyDataSetChanged();
		dialog.categoryGroup.setOnCheckedChangeListener(dialog.checkedListener);
	}

	@Override
	public void execute() {
		dialog.categories.addAll(DrugApi.getDrugCategories());
	}

	@Override
	public void onComplete() {
		dialog.loadInfoView.showAfresh();
	}
}

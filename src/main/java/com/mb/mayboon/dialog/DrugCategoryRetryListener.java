/*
 * Restarts the category load, with a new thread and the loading indicator, when the loading view
 * calls onDone.
 */
package com.mb.mayboon.dialog;

import com.mb.mayboon.control.SimpleCallback;

class DrugCategoryRetryListener implements SimpleCallback {
	final DrugCategoryDialog dialog;

	DrugCategoryRetryListener(DrugCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDone() {
		dialog.loadCategories();
	}
}

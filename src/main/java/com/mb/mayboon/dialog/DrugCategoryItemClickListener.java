/*
 * Uses the clicked position as an index into visibleItems, the list behind the adapter, stores
 * that row as the selection and cancels the dialog.
 */
package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.AdapterView;

class DrugCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final DrugCategoryDialog dialog;

	DrugCategoryItemClickListener(DrugCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.selectedItem = dialog.visibleItems.get(position);
		dialog.cancel();
	}
}

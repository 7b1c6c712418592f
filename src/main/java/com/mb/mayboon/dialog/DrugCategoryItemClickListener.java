package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class DrugCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final DrugCategoryDialog dialog;

	DrugCategoryItemClickListener(DrugCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The position indexes the filtered visibleItems, not all categories.
		dialog.selectedItem = (Map) dialog.visibleItems.get(arg2);
		dialog.cancel();
	}
}

package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class DosageItemClickListener implements AdapterView.OnItemClickListener {
	final DosageDialog dialog;

	DosageItemClickListener(DosageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Assumes the adapter and items share the same order, which holds because the adapter was
		// built from getItems.
		dialog.selectedItem = (Map) dialog.items.get(arg2);
		dialog.cancel();
	}
}

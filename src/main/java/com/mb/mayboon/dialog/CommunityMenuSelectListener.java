package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CommunityMenuSelectListener implements AdapterView.OnItemClickListener {
	final SelectItemDialog dialog;

	CommunityMenuSelectListener(SelectItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Stores the clicked row and then cancels; the cancel listener reads selectedItem.
		dialog.selectedItem = (Map) dialog.items.get(arg2);
		dialog.cancel();
	}
}

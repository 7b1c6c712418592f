/*
 * Handles a row click in a SelectItemDialog by storing the clicked entry of its items as
 * selectedItem and then cancelling the dialog.
 */
package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.AdapterView;

class CommunityMenuSelectListener implements AdapterView.OnItemClickListener {
	final SelectItemDialog dialog;

	CommunityMenuSelectListener(SelectItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.selectedItem = dialog.items.get(position);
		dialog.cancel();
	}
}

/*
 * Records the clicked dosage row, by list position, as the dialog's selection, then cancels the
 * dialog so its cancel listener can read it.
 */
package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.AdapterView;

class DosageItemClickListener implements AdapterView.OnItemClickListener {
	final DosageDialog dialog;

	DosageItemClickListener(DosageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.selectedItem = dialog.items.get(position);
		dialog.cancel();
	}
}

/*
 * Checks the radio button at index when it gains focus, so moving focus onto a category button
 * acts like tapping it.
 */
package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.RadioButton;

class DrugCategoryFocusListener implements View.OnFocusChangeListener {
	final DrugCategoryDialog dialog;
	private final  int index;

	DrugCategoryFocusListener(DrugCategoryDialog dialog, int index) {
		this.dialog = dialog;
        this.index = index;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			((RadioButton) dialog.categoryGroup.getChildAt(index)).setChecked(true);
		}
	}
}

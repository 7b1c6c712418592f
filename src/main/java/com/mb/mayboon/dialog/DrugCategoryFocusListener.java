package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.RadioButton;

class DrugCategoryFocusListener implements View.OnFocusChangeListener {
	final DrugCategoryDialog dialog;
	private final  int i;

	DrugCategoryFocusListener(DrugCategoryDialog dialog, int i) {
		this.dialog = dialog;
        this.i = i;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			((RadioButton) dialog.categoryGroup.getChildAt(i)).setChecked(true);
		}
	}
}

package com.mb.mayboon;

import android.view.View;
import android.widget.RadioButton;

import com.mb.mayboon.util.ViewWidthUtil;

/**
 * Focusing an unchecked tab checks it and widens it; any other focus change narrows it.
 */
class DrugInfoFocusListener implements View.OnFocusChangeListener {
	final DrugInfo owner;

	DrugInfoFocusListener(DrugInfo owner) {
		this.owner = owner;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && v instanceof RadioButton && !((RadioButton) v).isChecked()) {
			// Once the tab listener is bound, checking fires DrugInfoCheckListener, so moving the
			// focus also switches the section.
			owner.tabGroup.check(v.getId());
			ViewWidthUtil.setItemWidth(owner, true, v);
		} else {
			ViewWidthUtil.setItemWidth(owner, false, v);
		}
	}
}

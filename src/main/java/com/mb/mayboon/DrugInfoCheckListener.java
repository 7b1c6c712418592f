package com.mb.mayboon;

import android.widget.RadioGroup;

/**
 * Switches the drug sections by the checked tab.
 */
class DrugInfoCheckListener implements RadioGroup.OnCheckedChangeListener {
	final DrugInfo owner;

	DrugInfoCheckListener(DrugInfo owner) {
		this.owner = owner;
	}

	/**
	 * This also fires when DrugInfoFocusListener checks a tab, so focus alone switches the
	 * section.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		owner.applyCheckedTab(checkedId);
	}
}

/*
 * Maps the three radio buttons of the drug category dialog to child group indexes 0, 1 and 2 and
 * shows that group; any other checked id is ignored.
 */
package com.mb.mayboon.dialog;

import android.widget.RadioGroup;

import com.mb.mayboon.R;

class DrugCategoryCheckListener implements RadioGroup.OnCheckedChangeListener {
	final DrugCategoryDialog dialog;

	DrugCategoryCheckListener(DrugCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rdoBtn0:
			dialog.showChildren(0);
			break;
		case R.id.rdoBtn1:
			dialog.showChildren(1);
			break;
		case R.id.rdoBtn2:
			dialog.showChildren(2);
			break;
		}
	}
}

package com.mb.mayboon;

import android.view.View;
import android.widget.RadioButton;

class CollectionFocusListener implements View.OnFocusChangeListener {

	final UserCollection this$0;
	
	CollectionFocusListener(UserCollection usercollection) {
		this.this$0 = usercollection;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Focusing a tab checks it, so D-pad movement alone switches pages.
		if (hasFocus && view instanceof RadioButton) {
			this.this$0.focusManager.highlightView(view);
			if (!((RadioButton) view).isChecked()) {
				this.this$0.tabGroup.check(view.getId());
			}
		}
	}

}

/*
 * When a tab gains focus, it is highlighted and checked. This lets remote-control focus movement
 * switch pages through the group's checked-change listener.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.RadioButton;

class CollectionFocusListener implements View.OnFocusChangeListener {

	final UserCollection owner;
	
	CollectionFocusListener(UserCollection owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus && view instanceof RadioButton) {
			this.owner.focusManager.highlightView(view);
			// An already checked tab is not checked again.
			if (!((RadioButton) view).isChecked()) {
				this.owner.tabGroup.check(view.getId());
			}
		}
	}

}

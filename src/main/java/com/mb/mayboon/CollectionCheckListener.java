/*
 * Switches UserCollection to the page that matches the checked tab. It first updates the text
 * sizes of the tab group around the newly checked button.
 */
package com.mb.mayboon;

import android.widget.RadioGroup;

class CollectionCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final UserCollection owner;
	
	CollectionCheckListener(UserCollection owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		this.owner.updateTextSizes(this.owner.findViewById(checkedId), this.owner.tabGroup);
		
		// Any checked id other than the four known tabs only changes the text sizes.
		switch (checkedId) {
		case R.id.rdoBtn_Disease:
			this.owner.showPage(R.id.v_Disease);
			break;
		case R.id.rdoBtn_Hospital:
			this.owner.showPage(R.id.v_Hospital);
			break;
		case R.id.rdoBtn_Drug:
			this.owner.showPage(R.id.v_Drug);
			break;
		case R.id.rdoBtn_Video:
			this.owner.showPage(R.id.v_Video);
			break;
		}
	}

}

/*
 * Forwards each tab check in the hospital page's radio group to owner.selectTab with the checked
 * button's id.
 */
package com.mb.mayboon;

import android.widget.RadioGroup;

class HospitalTabCheckListener implements RadioGroup.OnCheckedChangeListener{
	final HospitalInfo owner;
	
	HospitalTabCheckListener(HospitalInfo owner){
		this.owner = owner;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		owner.selectTab(checkedId);
	}

}

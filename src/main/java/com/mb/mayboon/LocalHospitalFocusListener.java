/*
 * When the view gains focus, the highlight goes to the data grid's selected item rather than to
 * the view itself; losing focus hides it.
 */
package com.mb.mayboon;

import android.view.View;

class LocalHospitalFocusListener implements View.OnFocusChangeListener {
	final LocalHospital owner;
	
	LocalHospitalFocusListener(LocalHospital owner){
		this.owner = owner;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			owner.focusManager.highlightView(owner.dataGrid.getSelectedView());
		}else{
			owner.focusManager.hide();
		}
	}

}

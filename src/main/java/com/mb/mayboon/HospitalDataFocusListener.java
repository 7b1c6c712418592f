package com.mb.mayboon;

import android.view.View;

/**
 * 距离控件获取焦点
 *
 */
class HospitalDataFocusListener implements View.OnFocusChangeListener {
	final HospitalData owner;
	
	HospitalDataFocusListener(HospitalData owner){
		this.owner = owner;
	}
	
	/**
	 * This listener replaces the activity's own focus listener on the distance views, so it moves
	 * the focus frame the same way.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus does nothing; the frame stays until another view takes the focus.
		if (hasFocus) {
			owner.focusManager.highlightView(v);
		}
	}

}

package com.mb.mayboon;

import android.view.View;

/**
 * 距离控件点击：选中该距离
 *
 */
class HospitalDataButtonClickListener implements View.OnClickListener {
	final HospitalData owner;
	
	HospitalDataButtonClickListener(HospitalData owner){
		this.owner = owner;
	}
	
	/**
	 * The tag holds the radius in km (0 means no limit). The chosen view is highlighted through the
	 * handler.
	 */
	public void onClick(View v) {
		// The tag must be an Integer, since the cast and the unboxing need one.
		owner.distance = (Integer) v.getTag();
		// The handler ignores the what code and highlights msg.obj, which is this view.
		owner.handler.sendMessage(owner.handler.obtainMessage(0, v));
	}

}

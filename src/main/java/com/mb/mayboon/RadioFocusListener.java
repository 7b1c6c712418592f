/*
 * Focus on an unchecked radio tab checks it and calls ViewWidthUtil.setItemWidth with true; every
 * other focus change, including focus loss and focus on an already checked tab, calls it with
 * false.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.RadioButton;

import com.mb.mayboon.util.ViewWidthUtil;

/**
 * RadioButton获取焦点事件监听
 *
 */
class RadioFocusListener implements View.OnFocusChangeListener {
	final HospitalInfo owner;
	
	RadioFocusListener(HospitalInfo owner){
		this.owner = owner;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus && v instanceof RadioButton && !((RadioButton)v).isChecked()){					
			owner.tabGroup.check(v.getId());	
			ViewWidthUtil.setItemWidth(owner, true, v);
		}else{
			ViewWidthUtil.setItemWidth(owner, false, v);
		}
	}

}

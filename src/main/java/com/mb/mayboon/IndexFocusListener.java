/*
 * Moves the focus highlight onto a view when it gains focus and hides the highlight when focus
 * leaves.
 */
package com.mb.mayboon;

import android.view.View;

/**
 * 首页导航导航区选择器设置
 *
 */
class IndexFocusListener implements View.OnFocusChangeListener{
	final Index owner;
	
	IndexFocusListener(Index owner){
		this.owner = owner;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			owner.focusManager.highlightView(v);
		}else{
			owner.focusManager.hide();
		}
	}

}

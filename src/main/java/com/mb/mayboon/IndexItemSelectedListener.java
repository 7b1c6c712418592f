/*
 * On each channel gallery selection, hides the channel shadow at once and posts message 1 to
 * owner.handler after a 150 ms delay.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.AdapterView;

/**
 * 首页频道Gallery选择一项
 *
 */
class IndexItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final Index owner;
	
	IndexItemSelectedListener(Index owner){
		this.owner = owner;
	}	
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.channelShadowLayout.setVisibility(View.GONE);
		owner.handler.sendEmptyMessageDelayed(1, 150);
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}

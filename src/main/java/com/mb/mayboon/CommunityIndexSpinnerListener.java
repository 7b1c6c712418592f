/*
 * Moves the focus highlight to the newly selected row of the timer slide list, using the recommend
 * paddings, but only while that list holds focus; selection changes made while focus is elsewhere
 * draw nothing.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class CommunityIndexSpinnerListener implements OnItemSelectedListener {
final CommunityIndex owner;
	CommunityIndexSpinnerListener(CommunityIndex owner)
	{
		this.owner=owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if(owner.timerSlideListView.hasFocus()){
			owner.focusManager.highlightViewWithMargins(view, 
					owner.paddingLeftRecommend, 
					owner.paddingRightRecommend,
					owner.paddingTopRecommend, 
					owner.paddingBottomRecommend);
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}

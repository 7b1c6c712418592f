/*
 * Moves the focus highlight to the newly selected grid item, using the major paddings, but only
 * while the slide grid holds focus; selection changes made while focus is elsewhere draw nothing.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class CommunityIndexSelectionListener implements OnItemSelectedListener {
final CommunityIndex owner;
	CommunityIndexSelectionListener(CommunityIndex owner)
	{
		this.owner=owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if(owner.slideGridView.hasFocus()){
			
				owner.focusManager.highlightViewWithMargins(view, 
						owner.paddingLeftMajor, 
						owner.paddingRightMajor,
						owner.paddingTopMajor, 
						owner.paddingBottomMajor);
			
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}

/*
 * Draws the focus highlight around the current item of one of two lists, chosen by msg.what:
 * FRAME_GRID_SELECTION frames the slide grid's selected view with the major paddings, and
 * FRAME_RECOMMEND_ROW frames the timer slide list's first child with the recommend paddings.
 */
package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

class CommunityIndexMessageHandler extends Handler{
	static final int FRAME_GRID_SELECTION = 1;
	static final int FRAME_RECOMMEND_ROW = 2;
final CommunityIndex owner;
	CommunityIndexMessageHandler(CommunityIndex owner)
	{
		this.owner=owner;
	}
	/**
	 * dispatchMessage is overridden without calling super, so Runnables posted to this handler are
	 * not run, and any other what code does nothing.
	 */
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case FRAME_GRID_SELECTION:	
			owner.focusManager.highlightViewWithMargins(owner.slideGridView.getSelectedView(), owner.paddingLeftMajor, owner.paddingRightMajor, 
					owner.paddingTopMajor, owner.paddingBottomMajor);
			break;
		case FRAME_RECOMMEND_ROW:				
			// getChildAt(0) is the first visible child of the list, which need not be the selected
			// row.
			owner.focusManager.highlightViewWithMargins(owner.timerSlideListView.getChildAt(0), owner.paddingLeftRecommend, owner.paddingRightRecommend, 
					owner.paddingTopRecommend, owner.paddingBottomRecommend);															

			break;
		}
	}
}

/*
 * When the slide grid or the timer slide list gains focus, posts a highlight message for that list
 * to the owner's handler; losing focus does nothing.
 */
package com.mb.mayboon;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class CommunityIndexFocusListener implements OnFocusChangeListener {
final CommunityIndex owner;
	CommunityIndexFocusListener(CommunityIndex owner)
	{
		this.owner=owner;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
		{
			if(v.getId()==owner.slideGridView.getId())
			{
				// Sent 50 ms later so the highlight is drawn after this focus change has returned,
				// not during it.
				owner.handler.sendEmptyMessageDelayed(CommunityIndexMessageHandler.FRAME_GRID_SELECTION, 50);
			}else if(v.getId()==owner.timerSlideListView.getId())
			{
				owner.handler.sendEmptyMessageDelayed(CommunityIndexMessageHandler.FRAME_RECOMMEND_ROW, 50);									
			}
		}
		else {
			if(v.getId()==owner.timerSlideListView.getId())
			{
				// nothing to do when focus is lost
			}

		}
	}

}

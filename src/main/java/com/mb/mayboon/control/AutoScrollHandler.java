/*
 * Drives the timed auto-scroll of a TimerSlideListView. Each message scrolls one page of
 * showItemCount rows in the current direction, or flips the direction at either end, but only
 * while the list is idle and unfocused. Every message then posts the next one AUTO_SCROLL_DELAY
 * later, so the loop continues until stopAutoScroll removes the queued message.
 */
package com.mb.mayboon.control;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler
{
	final TimerSlideListView listView;
	
	AutoScrollHandler(TimerSlideListView listView)
	{
		this.listView = listView;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (listView.idle && !listView.hasFocus())
    	{
    		if (listView.direction == 1)
    		{
    			// Reverses when less than a full page remains after the current one. For example,
    			// first visible 6, 3 per page and 10 items give 12 > 10.
    			if (listView.getFirstVisiblePosition() + listView.showItemCount + listView.showItemCount > listView.getCount())
    	    	{
    				listView.direction = -1;
    	    	}
    			else
    			{
    				listView.idle = false;
    				listView.smoothScrollBy(listView.getSlideDistance(), listView.SCROLL_DURATION);
    			}
    		}
    		else
    		{
    			// Scrolls back only while at least one whole page lies above. Otherwise it turns
    			// around to scroll down.
    			if (listView.getFirstVisiblePosition() >= listView.showItemCount)
    			{
    				listView.idle = false;
    				listView.smoothScrollBy(-listView.getSlideDistance(), listView.SCROLL_DURATION);
    			}
    			else
    			{
    				listView.direction = 1;
    			}
    		}
    	}
		
		listView.scrollHandler.sendEmptyMessageDelayed(0, listView.AUTO_SCROLL_DELAY);
	}
}

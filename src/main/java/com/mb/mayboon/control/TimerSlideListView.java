/*
 * A ListView that shows pages of showItemCount rows and pages through them on a timer.
 * startAutoScroll queues a message for AutoScrollHandler, which reads idle, direction,
 * showItemCount and getSlideDistance from this view and reposts itself; stopAutoScroll removes the
 * queued message. Up and down keys are consumed at page edges so focus stays within the current
 * page. When a scroll that set idle to false ends, the first visible item is selected and idle is
 * restored.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class TimerSlideListView extends ListView implements AbsListView.OnScrollListener
{
	private int selectedPosition;
	
	final int AUTO_SCROLL_DELAY = 6000;
	final int SCROLL_DURATION = 500;
	private int cachedSlideDistance;
	int showItemCount = 3;
	
	boolean idle = true;
	
	int direction = 1;
	Handler scrollHandler = new AutoScrollHandler(this);
	
	public TimerSlideListView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.setOnScrollListener(this);
	}
	
	public Boolean getIdle()
	{	
		return idle;
	}
	
	public void setShowItemCount(int count)
	{
		showItemCount = count;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
        // Only down and up actions reach the list; any other action returns false without being
        // dispatched.
        boolean ret = false;
        switch (ev.getAction()) 
        {
            case MotionEvent.ACTION_DOWN: 
            {
                ret = super.dispatchTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                ret = super.dispatchTouchEvent(ev);
                break;
            }
        }
        return ret;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean ret = true;
		
		if (event.getAction() != KeyEvent.ACTION_DOWN)
		{
			ret = super.dispatchKeyEvent(event);
		}
		else
		{
			selectedPosition = this.getSelectedItemPosition();
		    switch(event.getKeyCode()) 
		    { 
		        case KeyEvent.KEYCODE_DPAD_UP: 
		        {
		        	// The first row of each page swallows the up key. For example, position 3 with
		        	// 3 rows per page keeps focus from moving into the previous page.
		        	if (selectedPosition % showItemCount == 0) 
		        	{
		        		return ret;
		        	}
	
		        	break;
		        }
		        case KeyEvent.KEYCODE_DPAD_DOWN: 
		        {
		        	// The last row of a page, such as position 2 or 5 with 3 rows per page,
		        	// swallows the down key.
		        	if ((selectedPosition + 1) % showItemCount == 0) 
		        	{
		        		return ret;
		        	}
		        	
		        	break;
		        }
		    }
		    
			ret = super.dispatchKeyEvent(event);
		}

		return ret;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
		   int visibleItemCount, int totalItemCount)
	{
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !idle)
		{
			this.setSelection(this.getFirstVisiblePosition());
			idle = true;
		}
	}
	
    final int getSlideDistance()
    {
    	if(cachedSlideDistance == 0)
    	{
        	// One page height is the first child's height plus the divider, times showItemCount.
        	// It needs a laid-out child and is cached once nonzero.
        	cachedSlideDistance = (getChildAt(0).getHeight() + this.getDividerHeight()) * showItemCount;
    	}
    	
        return cachedSlideDistance;
    }
    
    public void startAutoScroll()
    {
    	scrollHandler.sendEmptyMessageDelayed(0, AUTO_SCROLL_DELAY);
    }
    
    public void stopAutoScroll()
    {
    	scrollHandler.removeMessages(0);
    }
}

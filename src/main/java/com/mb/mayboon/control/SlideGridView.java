/*
 * A GridView that pages with the D-pad. When an up or down move would leave the visible rows, it
 * smooth-scrolls by up to slideRows rows itself instead of letting the grid scroll one row. The
 * idle flag blocks further up and down keys from the start of that scroll until
 * onScrollStateChanged sees it settle, selects the first visible item and sets idle again. The
 * page height is the first child's height plus the vertical spacing, times slideRows, cached on
 * first use.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;

import com.mb.mayboon.util.LogUtil;

public class SlideGridView extends GridView implements AbsListView.OnScrollListener
{
	private int selectedPosition;
	private int slideRows = 2;
	
	private final int SCROLL_DURATION = 500;
	private int cachedSlideDistance;
	
	/**
	 * Recorded here because getSlideDistance needs the spacing value.
	 */
	private int verticalSpacing;
	
	private boolean idle = true;
	
	public SlideGridView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.setOnScrollListener(this);
	}
	
	public Boolean getIdle()
	{	
		return idle;
	}
	
	public void setSlideRows(int rows)
	{
		slideRows = rows;
	}
	
	@Override
	public void setVerticalSpacing(int height)
	{
		verticalSpacing = height;
		super.setVerticalSpacing(height);
	}
	
	/**
	 * Only down and up actions are passed to the grid. Any other action, such as a move, is
	 * dropped and reported as unhandled.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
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
		// Starts true, so the early returns below report the key as consumed without passing it to
		// the grid.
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
		        	if (idle)
		        	{
			        	// On the top row nothing lies above, so the key is consumed and ignored.
			        	if (selectedPosition < this.getNumColumns()) 
			        	{
			        		LogUtil.log("\u7b2c\u4e00\u884c");
			        		return ret;
			        	}
			        	else if (selectedPosition < getFirstVisiblePosition() + getNumColumns())
			        	{
			        		if (idle)
			        		{
			        			idle = false;
			        			// When fewer than a full page of rows lies above, the loop looks
			        			// for the row count i (1 to slideRows-1) that reaches item 0
			        			// exactly. For example, with slideRows 2, 4 columns and first
			        			// visible 4, 4-4 is 0, so i is 1 and the grid scrolls half a page.
			        			if (getFirstVisiblePosition() < slideRows * getNumColumns())
			        			{
			        				int i = 1;
				        			for(; i < slideRows; i++)
				        			{
				        				if (getFirstVisiblePosition() - getNumColumns() * i == 0)
				        				{
				        					break;
				        				}
				        			}
				        			
				        			// no matching row found: scroll by a single row
				        			if (i >= slideRows)
				        			{
				        				i = 1;
				        			}
				        			
					        		// getSlideDistance spans slideRows rows, so multiplying by i
					        		// and dividing by slideRows scrolls exactly i rows.
					        		smoothScrollBy(-getSlideDistance() * i / slideRows, SCROLL_DURATION);
			        			}
			        			else
			        			{
		        					LogUtil.log("\u4e0a\u4e00\u9875");
			        				smoothScrollBy(-getSlideDistance(), SCROLL_DURATION);
			        			}		        		
			        		}
			        		
			        		return ret;
			        	}
		        	}
		        	else
		        	{
		        		return ret;
		        	}
		        	
		        	break;
		        }
		        case KeyEvent.KEYCODE_DPAD_DOWN: 
		        {
			        if (idle)
			        {
			        	// No item exists one row below the selection, so the key is consumed.
			        	if (selectedPosition + getNumColumns() >= this.getCount()) 
			        	{
			        		LogUtil.log("\u6700\u540e\u4e00\u884c");
			        		return ret;
			        	}
			        	else if (selectedPosition + getNumColumns() >= this.getFirstVisiblePosition() + slideRows * getNumColumns())
			        	{
			        		// The move would leave the visible page, so the grid scrolls itself
			        		// and blocks keys until the scroll settles.
			        		idle = false;
			        		
			        		// nextoffset is the first item of the next page. If a full page
			        		// doesn't fit after it, the loop picks the smallest row count that
			        		// reaches the end. For example, with 2 rows, 3 columns, first visible
			        		// 0 and 8 items, nextoffset is 6 and 6+6 > 8; since 6+3 >= 8, i is 1
			        		// and the grid scrolls one row.
			        		int nextoffset = getFirstVisiblePosition() + slideRows * getNumColumns();
			        		if (nextoffset + slideRows * getNumColumns() > getCount())
			        		{
			        			int i = 1;
			        			for(; i < slideRows; i++)
			        			{
			        				if (nextoffset + getNumColumns() * i >= getCount())
			        				{
			        					break;
			        				}
			        			}
			        			
			        			// no matching row found: scroll by a single row
			        			if (i >= slideRows)
			        			{
			        				i = 1;
			        			}
			        			
				        		smoothScrollBy(getSlideDistance() * i / slideRows, SCROLL_DURATION);
			        		}
			        		else
			        		{
		        				LogUtil.log("\u4e0b\u4e00\u9875");
		        				smoothScrollBy(getSlideDistance(), SCROLL_DURATION);
			        		}
			        		
			        		return ret;
			        	}
			        }
			        else
			        {
			        	return ret;
			        }
		        }
		    }
		    
			// Every key not handled above, including up or down moves within the visible page,
			// gets normal grid handling.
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
		// Acts only after a scroll started here, when idle is false. Selecting the first visible
		// item puts focus on the new page before keys are allowed again.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !idle)
		{
			this.setSelection(this.getFirstVisiblePosition());
			idle = true;
		}
	}
	
    /**
     * Reads child 0, so the first call needs a laid-out child. A nonzero result is cached, so
     * later changes to slideRows or spacing don't alter it.
     */
    private int getSlideDistance()
    {
    	if(cachedSlideDistance == 0)
    	{
        	cachedSlideDistance = (getChildAt(0).getHeight() + verticalSpacing) * slideRows;
    	}
    	
        return cachedSlideDistance;
    }
}

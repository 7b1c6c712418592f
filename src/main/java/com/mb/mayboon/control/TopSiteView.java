/*
 * A header bar that inflates the topsite layout into itself. Its title is read from the TopSite
 * styled attribute when the view is constructed, and setTitle can replace it later.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.StyleAttrs;

public class TopSiteView extends RelativeLayout 
{
	private TextView titleView;

	private String title;
	
	public TopSiteView(Context context) 
	{
		this(context, null);
	}

    public TopSiteView(Context context, AttributeSet attrs) 
    {
    	super(context, attrs);

    	// If reading the attributes throws, the stack trace is printed and title stays null, so
    	// the label is set from a null value.
    	try
    	{
    		TypedArray attributes = context.obtainStyledAttributes(attrs, StyleAttrs.TopSite);
    		title = attributes.getString(R.styleable.TopSite_title);
    		attributes.recycle();
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    	
    	LayoutInflater.from(context).inflate(R.layout.topsite, this, true);
    	titleView = (TextView)findViewById(R.id.tvTitle);
    	titleView.setText(title);
    }
    
    public void setTitle(String text)
    {
    	titleView.setText(text);
    }
}

/*
 * A two-option selector that holds a list of option maps and one label for each option. setChecked
 * matches a value against the first option's "Name" entry, records the chosen map as checked,
 * hides the other label and animates the visible one. getText dereferences checked, so setChecked
 * must have run before it is called; getChecked returns null until then.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.util.LogUtil;

import java.util.List;
import java.util.Map;

public class SingleInputView extends RelativeLayout
{
	private TextView firstLabel;
	private TextView secondLabel;
	private TranslateAnimation switchAnimation;
	
	private List<Map<String, String>> options;
	private Map<String, String> checked;
	private int height;
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Caches the first label's height once it is nonzero; a zero reading is retried on the
		// next focus change.
		if (height == 0)
		{
			height = firstLabel.getHeight();
		}
		
		if (hasFocus)
		{
			LogUtil.log("true singleInput" + "   height:"+ height + "; width:" + firstLabel.getWidth());
		}
		else
		{
			LogUtil.log("false singleInput" + "   height:"+ firstLabel.getHeight() + "; width:" + firstLabel.getWidth());
		}
		
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Any value other than the first option's Name selects the second option. Non-matching values
	 * therefore need options to hold at least two entries.
	 */
	private void selectOption(String value)
	{
		if (value.equals(options.get(0).get("Name")))
		{
			checked = options.get(0);
			secondLabel.setVisibility(View.INVISIBLE);
			firstLabel.setVisibility(View.VISIBLE);
			firstLabel.startAnimation(switchAnimation);
		}
		else
		{
			checked = options.get(1);
			firstLabel.setVisibility(View.INVISIBLE);
			secondLabel.setVisibility(View.VISIBLE);
			secondLabel.startAnimation(switchAnimation);
		}
	}
	
	public Map<String, String> getChecked()
	{
		return checked;
	}
	
	public void setChangeable(Boolean canChange)
	{
		this.setClickable(canChange);
	}
	
	public String getText()
	{
		return checked.get("Name");
	}
	
	public void setChecked(String value)
	{
		selectOption(value);
	}
	
	protected SingleInputView(Context context) 
	{
		super(context);
	}
}

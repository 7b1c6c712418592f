/*
 * Lays out up to MAX_TAGS tag buttons in at most MAX_ROWS horizontal rows, and the last slot of
 * the last row holds an inflated QR code view. setTagData stores the list and calls buildTags.
 * buildTags creates the buttons, has computeRows split their text lengths into rows, then sizes
 * the buttons in each row by text length so the row fills containerWidth. A tag click reports the
 * tag id and text to the OnTagClickListener, and the code button opens the QR code dialog. With no
 * tags, only the code view is added.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mb.mayboon.R;
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.DialogUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TagsFlow extends LinearLayout implements View.OnClickListener
{
	private OnTagClickListener tagListener;
	private Context context;
	
	private int containerWidth;
	private int tagSpacingWidth;
	private int tagSpacingHeight;
	private int tagPaddingWidth;
	private int tagHeight;
	private int codeWidth;
	
	private final int MAX_TAG_LENGTH = 21;
	private final int MAX_TAGS = 9;
	private final int MAX_ROWS = 2;
	/**
	 * Character budgets checked by computeRows. While a row fills, the nth tag is refused once the
	 * row's total passes entry n-2, so a third tag needs at most 39 and a fourth at most 36.
	 */
	private int[] rowWidthLimits = { 42, 39, 36, 30 };
	
	private List<Map<String, String>> tagData;
	
	public int firstButtonId;

	public TagsFlow(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		
		loadDimensions();
	}
	
	public TagsFlow(Context context) 
	{
		this(context, null);
	}
	
	private void loadDimensions()
	{
		containerWidth = context.getResources().getDimensionPixelSize(R.dimen.tag_container_width);
		tagSpacingWidth = context.getResources().getDimensionPixelSize(R.dimen.tag_spacing_width);
		tagSpacingHeight = context.getResources().getDimensionPixelSize(R.dimen.tag_spacing_height);
		tagPaddingWidth = context.getResources().getDimensionPixelSize(R.dimen.tag_padding_width);
		tagHeight = context.getResources().getDimensionPixelSize(R.dimen.tag_height);
		codeWidth = context.getResources().getDimensionPixelSize(R.dimen.tag_code_width);
	}
	
	public void setTagData(List<Map<String, String>> data)
	{
		tagData = data;
		buildTags();
	}
	
	public void buildTags()
	{		
		// containerWidth comes from a dimension resource; a non-positive value skips building
		// entirely.
		if (containerWidth <= 0)
		{
			return;
		}
		
		if (tagData == null || tagData.size() <= 0)
		{
			View view = LayoutInflater.from(context).inflate(R.layout.tag_code_button, this, false);
        	((ImageView)view.findViewById(R.id.ivQRCode)).setImageBitmap(BitmapUtil.loadBitmap(context, R.drawable.q_code));
        	((Button)view.findViewById(R.id.btnShowCode)).setOnClickListener(this);
        	this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, tagHeight));
			
			return;
		}
		
		LinkedList<Button> buttons = createTagButtons();
		
		LinkedList<LinkedList<Integer>> rows = computeRows(buttons);
		
		int totalTextWidth = 0;
		int totalRowWidth = 0;
		LinkedList<Integer> row = null;
		int index = -1;
		int count = rows.size();
		
		for (int i = 0; i < count; i++)
		{
	        LinearLayout ll = new LinearLayout(context);
	        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, tagHeight);
	        ll.setOrientation(LinearLayout.HORIZONTAL);
			
			row = rows.get(i);
			totalTextWidth = 0;
			
			// In the last row, the final slot becomes the code view. Its length entry is therefore
			// left out of the text total, and codeWidth is removed from the width the tags share.
			if (i == rows.size() - 1)
			{
				for (int j = 0, size = row.size(); j < size; j++)
				{
					totalTextWidth = j < size - 1 ? totalTextWidth + row.get(j) : totalTextWidth;
				}
				
				totalRowWidth = containerWidth - (row.size() - 1) * tagSpacingWidth - codeWidth;
			}
			else
			{
				for (int j = 0, size = row.size(); j < size; j++)
				{
					totalTextWidth = totalTextWidth + row.get(j);
				}
				
				totalRowWidth = containerWidth - (row.size() - 1) * tagSpacingWidth;
			}
					
			for (int j = 0, size = row.size(); j < size; j++)
			{
				index++;
				
				// The last slot of the last row is filled with the code view, replacing whatever
				// length entry sits there.
				if (i == count - 1 && j == size - 1)
				{
					View view = LayoutInflater.from(context).inflate(R.layout.tag_code_button, ll, false);
		        	((ImageView)view.findViewById(R.id.ivQRCode)).setImageBitmap(BitmapUtil.loadBitmap(context, R.drawable.q_code));
		        	((Button)view.findViewById(R.id.btnShowCode)).setOnClickListener(this);
		        	
		        	if (j > 0)
		        	{
		        		LayoutParams lpcode = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);			        	
			        	lpcode.setMargins(tagSpacingWidth, 0, 0, 0);
			        	
			        	ll.addView(view, lpcode);
		        	}
		        	else
		        	{
		        		ll.addView(view);
		        	}
				}
				else 
				{
					LayoutParams p;
					
					if (j == row.size() - 1)
					{
						p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					}
					else
					{
						// Every tag except the last in a row gets a share of the row width in
						// proportion to its text length. For example, lengths 10 and 30 in a 400
						// px row give the first 10/40*400 = 100 px, and the last takes
						// MATCH_PARENT to fill what is left.
						int curTagWidth = (int)((float)row.get(j) / totalTextWidth * totalRowWidth);
						p = new LayoutParams(curTagWidth, LayoutParams.MATCH_PARENT);
					}
					
		        	if (j > 0)
		        	{
		        		p.setMargins(tagSpacingWidth, 0, 0, 0);
		        	}
		        	
		        	ll.addView(buttons.get(index), p);
				}
			}
			
        	// Rows after the first get tagSpacingHeight as a top margin.
        	if (i > 0)
        	{
            	lp.setMargins(0, tagSpacingHeight, 0, 0);
        	}
        	
        	this.addView(ll, lp);
		}
	}
	
	private LinkedList<Button> createTagButtons()
	{
		LinkedList<Button> buttons = new LinkedList<Button>();
		
		for (int i = 0, count = tagData.size(); i < count && i < MAX_TAGS; i++)
		{
			Button b = new Button(context);

			// Only the first button ever created gets id 1, which is recorded in firstButtonId.
			// onClick tells a tag from the code button by id and reads the tag id from the view
			// tag.
			if (firstButtonId == 0)
			{
				b.setId(1);
				firstButtonId = b.getId();
			}

			b.setOnClickListener(this);
			b.setBackgroundResource(R.drawable.tag_bg);
			b.setTextColor(context.getResources().getColorStateList(R.drawable.tag_textcolor));
			b.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.f_major_3));
			b.setPadding(tagPaddingWidth, 0, tagPaddingWidth, 0);
			b.setSingleLine(true);

			b.setTag(tagData.get(i).get("TagId"));

			String tagName = tagData.get(i).get("TagName");
			
			// Names longer than MAX_TAG_LENGTH characters are cut, and computeRows measures the
			// cut text.
			if (tagName.length() > MAX_TAG_LENGTH)
			{
				tagName = tagName.substring(0, MAX_TAG_LENGTH);
			}
			
			b.setText(tagName);
			
			buttons.add(b);
		}
		
		return buttons;
	}
	
	private LinkedList<LinkedList<Integer>> computeRows(LinkedList<Button> buttons)
	{
		LinkedList<LinkedList<Integer>> rows = new LinkedList<LinkedList<Integer>>();
		LinkedList<Integer> row = new LinkedList<Integer>();

		String text;
		int textLength = 0;
		int totalTextLength = 0;
		int rowIndex = 1;
		int index = 0;
		int count = buttons.size();
		
		for (int i = 0; i < count; i++)
		{			
			text = buttons.get(i).getText().toString();
			textLength = text.length();
			
			index++;
			totalTextLength = totalTextLength + textLength;
			
			// A row closes when a sixth tag arrives, or from the third tag on when the running
			// character count passes that position's budget. The tag is then retried on the next
			// row through i--. If that row was already the last one allowed, the loop stops and
			// the remaining tags get no slot.
			if (index > 5 || (index > 2 && totalTextLength > rowWidthLimits[index - 2])) 
			{
				if (rowIndex >= MAX_ROWS)
				{
					break;
				}
				
				// The row is cloned before it is cleared, because the same list is reused for the
				// next row.
				rows.add((LinkedList<Integer>) row.clone());
				row.clear();
				
				index = 0;
				rowIndex++;
				totalTextLength = 0;
				
				i--;
				continue;
			}
			
			row.add(textLength);
		}

		// Decides where the code view goes. If the last row holds 5 tags, or its total plus 6
		// passes the budget at index-1, the code can't join it. In that case, if another row is
		// allowed, the code gets a new row holding the entry 0; otherwise the row is added
		// unchanged and the code replaces its last tag. For example, three 10-character tags give
		// 30+6 = 36, which doesn't exceed 36, so 0 is appended to the row.
		if (rowIndex > MAX_ROWS || index >= 5
				|| totalTextLength + 6 > rowWidthLimits[index - 1])
		{
			if (rowIndex < MAX_ROWS)
			{
				rows.add((LinkedList<Integer>) row.clone());
				row.clear();
				row.add(0);
			}

			rows.add((LinkedList<Integer>) row.clone());
		}
		else
		{
			row.add(0);
			rows.add((LinkedList<Integer>) row.clone());
		}

		return rows;
	}

	@Override
	public void onClick(View v) 
	{		
		if (v.getId() == R.id.btnShowCode)
		{
			DialogUtil.showQrCode(context);
		}
		else
		{
			// Each tag button carries its TagId string as its view tag, and that string is parsed
			// back to an int here.
			int id = Integer.parseInt(v.getTag().toString());
			String value = ((Button)v).getText().toString();
			
			if (tagListener != null)
			{
				tagListener.onTagSelected(id, value);
			}
		}
	}
	
	public void setOnTagListener(OnTagClickListener listener)
	{
		tagListener = listener;
	}
}

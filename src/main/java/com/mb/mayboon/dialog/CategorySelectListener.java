/*
 * Reacts to selection changes in the playbill dialog's list, using each row's Category value. Rows
 * with the NoteList code are ignored. Rows with any other nonzero category update the favourite
 * icon on the current row's tvColletion label. Rows with category 0 are skipped by moving the
 * selection one step further in the direction given by videoList.keyCode. It reads playbills,
 * currentIndex, listView and both drawables from the dialog.
 */
package com.mb.mayboon.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.entity.ShowcaseList;
import com.mb.mayboon.util.DateUtil;

class CategorySelectListener implements AdapterView.OnItemSelectedListener
{
	final PlaybillDialog videoList;

	CategorySelectListener(final PlaybillDialog videoList)
	{
		this.videoList = videoList;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id)
	{
		final int category = DateUtil.toInteger(videoList.playbills.get(position).get("Category"));
		if (category == ShowcaseList.NoteList.getCode())
		{
			return;
		}
		if (category != 0)
		{
			// Only the current item's row shows the icon: the right drawable when the label reads
			// 已收藏, the left one otherwise.
			if (position == videoList.currentIndex)
			{
				final TextView tv = (TextView) view.findViewById(R.id.tvColletion);
				if (tv != null)
				{
					if ("已收藏".contentEquals(tv.getText()))
					{
						tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
								videoList.rightDrawable, null);
					}
					else
					{
						tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
								videoList.leftDrawable, null);
					}
				}
			}
			else
			{
				// getChildAt is indexed by visible child, so the first visible position is taken off
				// the adapter position; a current row scrolled out of view gives null.
				final View vCurrent = videoList.listView.getChildAt(videoList.currentIndex
						- videoList.listView.getFirstVisiblePosition());
				if (vCurrent != null)
				{
					final TextView tv = (TextView) vCurrent.findViewById(R.id.tvColletion);
					if (tv != null)
					{
						// Selecting any other row clears the icon from the current row.
						tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
								null, null);
					}
				}
			}
			return;
		}
		// 跳过
		if (videoList.keyCode == KeyEvent.KEYCODE_DPAD_UP && position > 0)
		{
			final int neighbourCategory = DateUtil.toInteger(videoList.playbills.get(position - 1).get("Category"));
			// Moving up onto a category-0 row whose upper neighbour is a NoteList row turns back
			// down; for example, at position 4 with row 3 a note, the selection goes to 5.
			if (neighbourCategory == ShowcaseList.NoteList.getCode())
			{
				videoList.listView.setSelection(position + 1);
			}
			else
			{
				videoList.listView.setSelection(position - 1);
			}
		}
		else if (videoList.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				&& position < videoList.playbills.size() - 1)
		{
			final int neighbourCategory = DateUtil.toInteger(videoList.playbills.get(position + 1).get("Category"));
			if (neighbourCategory == ShowcaseList.NoteList.getCode())
			{
				videoList.listView.setSelection(position - 1);
			}
			else
			{
				videoList.listView.setSelection(position + 1);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapter)
	{
	}

}

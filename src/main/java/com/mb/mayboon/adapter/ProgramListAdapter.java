/*
 * Builds a program list mixing section headers and program rows from string maps. The "Category"
 * value picks the layout: 0 gives a header styled by matching its title to a ShowcaseList label,
 * play and replay codes give program rows, and the note code gives a dimmed row. The row whose
 * "VideoInfoId" equals the id set through setSelectedId is enlarged and shows its favorite state.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.entity.ShowcaseList;
import com.mb.mayboon.util.DateUtil;

import java.util.List;
import java.util.Map;

/**
 * 节目列表
 */
public class ProgramListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<Map<String, String>> items;
	Map<String, String> currentItem;
	View currentView;
	private Context context;
	/**
	 * Defaults to 0 until setSelectedId is called.
	 */
	private int selectedId;

	public ProgramListAdapter(Context context, List<Map<String, String>> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		this.currentView = convertView;
		currentItem = this.items.get(position);
		// Titles are cut to their first 15 characters, for example 20 characters become 15. Header
		// labels are compared after this cut.
		String title = currentItem.get("Title");
		if (title != null && title.length() > 15) {
			title = title.substring(0, 15);
		}
		// Category 0 is checked first, so it always yields a header row.
		int category = DateUtil.toInteger(currentItem.get("Category"));
		if (category == 0) {
			this.currentView = inflater.inflate(R.layout.item_program_tag, null);
			TextView textView = ((TextView) this.currentView.findViewById(R.id.tvTitle));
			textView.setText(title);

			// The header background is chosen by comparing the title text with each list's label;
			// a title matching none keeps the layout's default.
			if (title.equals(ShowcaseList.NoteList.getLabel()))
				textView.setBackgroundResource(R.drawable.previous_background);

			else if (title.equals(ShowcaseList.ReplayList.getLabel()))
				textView.setBackgroundResource(R.drawable.today_update_background);
			else if (title.equals(ShowcaseList.PlayList.getLabel()))
				textView.setBackgroundResource(R.drawable.tomorrow_notice_background);

		} else if (category == ShowcaseList.PlayList.getCode() || category == ShowcaseList.ReplayList.getCode()) {
			// Play and replay items share the program layout; the selected one is emphasized
			// below.
			this.currentView = inflater.inflate(R.layout.item_program, null);

			TextView textView = ((TextView) this.currentView.findViewById(R.id.tvTitle));
			textView.setText(title);

			TextView tvColletion = ((TextView) this.currentView.findViewById(R.id.tvColletion));
			// Only the row whose VideoInfoId equals selectedId is enlarged, turned white and given
			// a visible favorite label.
			if (DateUtil.toInteger(currentItem.get("VideoInfoId")).equals(selectedId)) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f_major_3));
				textView.setTextColor(Color.parseColor("#FFFFFF"));
				tvColletion.setVisibility(View.VISIBLE);
				// IsFavor 0 shows the collect text; any other value shows the already-collected
				// text.
				if (DateUtil.toInteger(currentItem.get("IsFavor")) == 0) {
					tvColletion.setText(context.getResources().getString(R.string.collection));
				} else {
					tvColletion.setText(context.getResources().getString(R.string.collectioned));
				}

			}
		} else if (category == ShowcaseList.NoteList.getCode()) {
			// Note items use the same layout in a fixed color, with the favorite label removed
			// from layout.
			this.currentView = inflater.inflate(R.layout.item_program, null);

			TextView textView = ((TextView) this.currentView.findViewById(R.id.tvTitle));
			textView.setText(title);
			textView.setTextColor(Color.parseColor("#D5A981"));
			((TextView) this.currentView.findViewById(R.id.tvColletion)).setVisibility(View.GONE);
		}
		// A category matching no branch returns the passed convertView unchanged.
		return this.currentView;
	}

	/**
	 * Takes effect only when rows are next built, such as after notifyDataSetChanged.
	 */
	public void setSelectedId(int videoInfoId) {
		selectedId = videoInfoId;
	}
}

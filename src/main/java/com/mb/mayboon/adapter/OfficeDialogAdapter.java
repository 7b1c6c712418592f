/*
 * Builds rows for a two-level department list from string maps. A "ParentId" of "0" picks the
 * first-level row layout, any other value the second-level one, and "OfficeName" fills the text.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mb.mayboon.R;

import java.util.List;
import java.util.Map;

public class OfficeDialogAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<Map<String, String>> items;
	/**
	 * Overwritten on each getView call; these keep only the latest item and view.
	 */
	Map<String, String> currentItem;
	View currentView;

	public OfficeDialogAdapter(Context context, List<Map<String, String>> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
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
		// Each call inflates a new row, so the given convertView is replaced rather than refilled.
		this.currentView = convertView;
		currentItem = this.items.get(position);

		// Only the exact text "0" marks a top-level department; any other parent id is shown as a
		// child row.
		if (currentItem.get("ParentId").equals("0")) {
			
			this.currentView = inflater.inflate(R.layout.item_dialog_first, null);
			((TextView) this.currentView.findViewById(R.id.tvContent)).setText(currentItem.get("OfficeName"));
		} else {
			this.currentView = inflater.inflate(R.layout.item_dialog_second, null);
			((TextView) this.currentView.findViewById(R.id.tvContent)).setText(currentItem.get("OfficeName"));
		}

		return this.currentView;
	}
}

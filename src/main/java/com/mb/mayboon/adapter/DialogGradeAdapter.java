/*
 * Builds rows for a two-level category list. Each item is a string map: its "Grade" value picks a
 * first-level or a second-level row layout, and its "Name" fills the row's text.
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

/**
 * 分类筛选适配器
 */
public class DialogGradeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<Map<String, String>> items;
	/**
	 * Hold the item and view of the latest getView call only; each call overwrites both.
	 */
	Map<String, String> currentItem;
	View currentView;

	public DialogGradeAdapter(Context context, List<Map<String, String>> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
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
		// Each call inflates a new row and drops the passed convertView. Only a Grade of exactly
		// "2" gets the first-level layout; every other value gets the second-level one.
		this.currentView = convertView;
		currentItem = this.items.get(position);

		if (currentItem.get("Grade").equals("2")) {
			this.currentView = inflater.inflate(R.layout.item_dialog_first, null);
			((TextView) this.currentView.findViewById(R.id.tvContent)).setText(currentItem.get("Name"));

		} else {
			this.currentView = inflater.inflate(R.layout.item_dialog_second, null);
			((TextView) this.currentView.findViewById(R.id.tvContent)).setText(currentItem.get("Name"));
		}

		return this.currentView;
	}
}

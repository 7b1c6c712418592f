/*
 * Lists body-part maps for a dialog and chooses between two row layouts by "ParentId": "0" marks a
 * top-level entry and any other value marks a child entry. Both layouts show "BodyPartName" in
 * tvContent, and every call inflates a new row.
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

public class DialogAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	List<Map<String, String>> items;
	View itemView;
	/**
	 * Holds the map of the row being built; getView overwrites it on every call.
	 */
	Map<String, String> currentItem;   
	
	public DialogAdapter(Context context,List<Map<String, String>> items) {
		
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
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		itemView=convertView;
		this.currentItem=items.get(position);
		// equals is called on the stored value, so every map needs a non-null "ParentId".
		if(currentItem.get("ParentId").equals("0")){
			itemView=inflater.inflate(R.layout.item_dialog_first, null);
			((TextView)itemView.findViewById(R.id.tvContent)).setText(currentItem.get("BodyPartName"));   
		} else {
			itemView=inflater.inflate(R.layout.item_dialog_second, null);
			((TextView)itemView.findViewById(R.id.tvContent)).setText(currentItem.get("BodyPartName"));
		}
		return itemView;
	}
}

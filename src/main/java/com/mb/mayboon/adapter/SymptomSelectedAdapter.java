/*
 * Lists selected symptoms, binding only "SymptomName" into tvName. items refers to the same list
 * given to the base class, but filtering replaces only the base class's data and leaves items
 * unchanged.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.view.View;

import com.mb.mayboon.R;

import java.util.List;
import java.util.Map;

public class SymptomSelectedAdapter extends MapListAdapter {

	List<?extends Map<String, ?>> items;
	
	public SymptomSelectedAdapter(Context context, List<?extends Map<String, ?>> data) {
		super(context, data, R.layout.item_symptom_selected,
				new String[] { "SymptomName" },
				new int[] { R.id.tvName });
		this.items = data;
	}

	@Override
	public void bindViews(View[] holders, Map data, int pos) {
		super.bindViews(holders, data, pos);
	}
}

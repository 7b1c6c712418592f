/*
 * Lists symptoms by "SymptomName" and marks each row as added or not by checking it against a
 * selected list passed in. The marker is tvIcon's background, set in bindViews because tvIcon has
 * no matching from key.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.mayboon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SymptomAdapter extends MapListAdapter {

	List<?extends Map<String, ?>> selectedItems = new ArrayList<Map<String, ?>>();
	
	public SymptomAdapter(Context context, List<?extends Map<String, ?>> data, List<?extends Map<String, ?>> selectedItems) {
		super(context, data, R.layout.item_symptom,
				new String[] { "SymptomName" },
				new int[] { R.id.tvName,R.id.tvIcon });
		this.selectedItems=selectedItems;
	}
	
	@Override
	public void bindViews(View[] holders, Map data,
			int pos) {
		super.bindViews(holders, data, pos);
		TextView iconView=((TextView) holders[1]);
		// contains compares maps with equals, so a selected map with the same entries matches even
		// when it is a different object.
		if(selectedItems.size()>0 && this.selectedItems.contains(data)){
			iconView.setBackgroundResource(R.drawable.item_symptom_icon_added);
		}else{
			iconView.setBackgroundResource(R.drawable.item_symptom_icon_add);
		}
	}
}

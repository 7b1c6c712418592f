/*
 * Lists disease maps; the base class copies each "DiseaseName" value into the row's tvName, and
 * bindViews adds nothing to that.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.view.View;

import com.mb.mayboon.R;

import java.util.List;
import java.util.Map;

public class DiseaseAdapter extends MapListAdapter {

	public DiseaseAdapter(Context context,
			List<?extends Map<String, ?>> data) {
		super(context, data, R.layout.item_disease,
				new String[] { "DiseaseName" }, new int[] { R.id.tvName });
	}

	@Override
	public void bindViews(View[] holders, Map data,
			int pos) {
		super.bindViews(holders, data, pos);
	}
}

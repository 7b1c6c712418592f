/*
 * Binds points-history rows: description and point text from keys, the point text colored by sign,
 * a formatted time, and a fixed unit label.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.util.DateUtil;

import java.util.List;
import java.util.Map;

/**
 * 积分
 */
public class IntegrationAdapter extends MapListAdapter {
	private Context context;

	public IntegrationAdapter(Context context, List<? extends Map<String, ?>> data) {
		// Ids 2 and 3, time and unit, have no keys and are filled by index in bindViews.
		super(context, data, R.layout.item_integration, new String[] {
				"desc", "point" }, new int[] { R.id.tvIntegrationContent, R.id.tvIntegrationAdd, R.id.tvIntegrationTime,
				R.id.tvUnit });
		this.context = context;
	}

	@Override
	public void bindViews(View[] holders, Map data, int pos) {
		super.bindViews(holders, data, pos);
		TextView pointText = ((TextView) holders[1]);
		// "point" must hold integer text; anything else makes Integer.valueOf throw.
		int point = Integer.valueOf(data.get("point").toString());
		// Negative points take one color; zero and positive points take the other.
		if (point < 0) {
			pointText.setTextColor(context.getResources().getColor(R.color.integration_textColorzero));

		} else {
			pointText.setTextColor(context.getResources().getColor(R.color.integration_textColorone));
		}
		((TextView) holders[2]).setText(DateUtil.formatIsoDate(data.get("gettime") + ""));
		((TextView) holders[3]).setText("积分");
	}

}

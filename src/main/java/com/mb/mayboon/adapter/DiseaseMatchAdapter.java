/*
 * Binds matched-disease rows: name and HTML description text, a percentage label, and a bar whose
 * width grows with the match degree.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.DateUtil;

import java.util.List;
import java.util.Map;

/**
 * 匹配疾病 列表适配器
 */
public class DiseaseMatchAdapter extends MapListAdapter {
	/**
	 * Bar width in pixels at a 100 percent match.
	 */
	private int maxBarWidth = 325;
	private Context context;

	public DiseaseMatchAdapter(Context context, List<? extends Map<String, ?>> data) {
		// Two keys are bound by name; the extra view ids are reached below by their index in this
		// array (2 label, 3 bar, 4 row).
		super(context, data, R.layout.item_disease_matched, new String[] { "Name", "Description" }, new int[] {
				R.id.tvName, R.id.tvDescription, R.id.tvSimilarityValue, R.id.ivProgressBarMatch, R.id.item });

		this.context = context;
	}

	@Override
	public void bindViews(View[] holders, Map data, int pos) {
		super.bindViews(holders, data, pos);

		// The row background is reloaded on every bind, not once per view.
		holders[4].setBackgroundDrawable(BitmapUtil.loadDrawable(context, R.drawable.item_disease_matched));

		// The same float feeds both the label and the bar width, so the two always agree.
		float degree = DateUtil.toFloat(data.get("MatchDegree"));

		((TextView) holders[1]).setText(Html.fromHtml(data.get("Description") + ""));
		((TextView) holders[2]).setText(degree + "%");

		ImageView ivProgressBarMatch = (ImageView) holders[3];

		// The bar's existing RelativeLayout params are changed in place and then set again so the
		// new width takes effect.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivProgressBarMatch.getLayoutParams();
		params.width = this.barWidthFor(degree);

		ivProgressBarMatch.setLayoutParams(params);
	}

	/**
	 * Scales the full width by degree/100 and truncates. For example, 80 gives 260, 33.3 gives
	 * 108, and values above 100 give a bar wider than 325.
	 */
	public int barWidthFor(float degree) {
		return (int) (maxBarWidth * (degree * 0.01));
	}
}

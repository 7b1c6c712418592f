/*
 * Binds drug rows: name, approval number and description text, a price pair that is hidden for a
 * zero price, and a logo loaded through the shared image loader.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.R;
import com.mb.mayboon.util.DateUtil;

import java.util.List;
import java.util.Map;

public class DrugListAdapter extends MapListAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private DisplayImageOptions displayOptions;
	private ImageView logoView;

	public DrugListAdapter(Context context, List<? extends Map<String, ?>> data, int resource) {
		// Index 5 is the price tag view, which has no key of its own; it is shown and hidden
		// together with the price at index 1.
		super(context, data, resource, new String[] { "CommonName", "Price", "ApprovalNumber", "Desc" }, new int[] {
				R.id.tvName, R.id.tvPrice, R.id.tvPZWH, R.id.tvGxzz, R.id.ivLogo, R.id.tvPriceTag });
		this.context = context;

		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_drug_big).showImageForEmptyUri(R.drawable.icon_drug_big)
				.showImageOnFail(R.drawable.icon_drug_big).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void bindViews(View[] holders, Map data, int pos) {
		super.bindViews(holders, data, pos);

		// Price is compared as a string, so only the exact text "0" counts as no price; "0.0" is
		// shown.
		String price = DateUtil.toStr(data.get("Price"));

		// When price is null, neither branch runs, and both price views keep their current
		// visibility and text.
		if (price != null) {
			// INVISIBLE keeps the space the price and its tag occupy, so row layout does not
			// shift.
			if (price.equals("0")) {
				((TextView) holders[1]).setVisibility(View.INVISIBLE);
				((TextView) holders[5]).setVisibility(View.INVISIBLE);
			} else {
				((TextView) holders[1]).setVisibility(View.VISIBLE);
				((TextView) holders[5]).setVisibility(View.VISIBLE);
				((TextView) holders[1]).setText(price);
			}
		}

		((TextView) holders[3]).setText(data.get("Desc") + "");
		// Only the latest bound logo view is kept in this field.
		logoView = ((ImageView) holders[4]);

		// The drug icon stands in while loading, for an empty URI and after a failure.
		imageLoader.displayImage(DateUtil.toStr(data.get("DrugLogo")), logoView, displayOptions);
	}
}

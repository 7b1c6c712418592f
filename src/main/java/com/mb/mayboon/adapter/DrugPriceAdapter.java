/*
 * Binds store rows for a drug price comparison. The store name is shown as is, and the price gets
 * a label prefix and a currency suffix, or an "unknown" text when it is zero.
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
 * 药品比价
 */
public class DrugPriceAdapter extends MapListAdapter {
	private Context context;

	public DrugPriceAdapter(Context context, List<? extends Map<String, ?>> data) {
		super(context, data, R.layout.item_drugprice, new String[] { "storename", "price" }, new int[] {
				R.id.tvDrugName, R.id.tvDrugPrice, R.id.tvDrugSpecifications });
		this.context = context;
	}

	@Override
	public void bindViews(View[] holders, Map data, int pos) {
		super.bindViews(holders, data, pos);
		((TextView) holders[0]).setText(DateUtil.toStr(data.get("storename")));

		// A price of "0" shows 未知 (unknown). Otherwise, for example, "12.5" becomes the
		// drugs_price label followed by "12.5元". A null price leaves the text untouched.
		String price = DateUtil.toStr(data.get("price"));
		if (price != null) {
			if (price.equals("0")) {
				((TextView) holders[1]).setText("未知");
			} else {
				((TextView) holders[1]).setText(context.getResources().getString(R.string.drugs_price) + price + "元");
			}
		}

	}

}

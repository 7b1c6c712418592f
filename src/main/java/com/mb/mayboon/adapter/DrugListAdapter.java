package com.mb.mayboon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.mb.mayboon.R;
import com.mb.mayboon.util.DateUtil;

import java.util.List;
import java.util.Map;

public class DrugListAdapter extends MapListAdapter {
	private f_2 imageLoader = f_2.a();
	private Context context;
	private d_2 displayOptions;
	private ImageView logoView;

	public DrugListAdapter(Context context, List<? extends Map<String, ?>> data, int resource) {
		// ivLogo (index 4) and tvPriceTag (index 5) have no keys and are set in bindViews.
		super(context, data, resource, new String[] { "CommonName", "Price", "ApprovalNumber", "Desc" }, new int[] {
				R.id.tvName, R.id.tvPrice, R.id.tvPZWH, R.id.tvGxzz, R.id.ivLogo, R.id.tvPriceTag });
		this.context = context;

		displayOptions = new e_2().a(R.drawable.icon_drug_big).b(R.drawable.icon_drug_big)
				.c(R.drawable.icon_drug_big).b(true).c(true).a(Bitmap.Config.RGB_565).a();
	}

	@Override
	public void bindViews(View[] vs, Map t, int pos) {
		super.bindViews(vs, t, pos);

		String price = DateUtil.toStr(t.get("Price"));

		// A "0" price hides both the price and its tag. Any other value sets them visible again,
		// so a view hidden for an earlier zero price shows once more. A null price leaves
		// visibility unchanged.
		if (price != null) {
			if (price.equals("0")) {
				((TextView) vs[1]).setVisibility(View.INVISIBLE);
				((TextView) vs[5]).setVisibility(View.INVISIBLE);
			} else {
				((TextView) vs[1]).setVisibility(View.VISIBLE);
				((TextView) vs[5]).setVisibility(View.VISIBLE);
				((TextView) vs[1]).setText(price);
			}
		}

		((TextView) vs[3]).setText(t.get("Desc") + "");
		// Index 4 is ivLogo in the constructor's id array.
		logoView = ((ImageView) vs[4]);

		imageLoader.a(DateUtil.toStr(t.get("DrugLogo")), logoView, displayOptions);
	}
}

package com.mb.mayboon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.mb.mayboon.R;
import com.mb.mayboon.util.DateUtil;

import java.util.List;
import java.util.Map;

public class HospitalListAdapter extends MapListAdapter {
	private f_2 imageLoader = f_2.a();
	private Context context;
	private d_2 displayOptions;
	private ImageView logoView;

	public HospitalListAdapter(Context context, List<? extends Map<String, ?>> data, int res) {
		// ivLogo (index 3) has no key and is filled in bindViews.
		super(context, data, res, new String[] { "HospitalName", "GradeName", "Address" }, new int[] { R.id.tvName,
				R.id.tvGrade, R.id.tvAddress,R.id.ivLogo });
		this.context = context;

		displayOptions = new e_2().a(R.drawable.icon_hospital_big).b(R.drawable.icon_hospital_big)
				.c(R.drawable.icon_hospital_big).b(true).c(true).a(Bitmap.Config.RGB_565).a();
	}

	@Override
	public void bindViews(View[] vs, Map t, int pos) {
		super.bindViews(vs, t, pos);
		// Index 3 is ivLogo in the id array.
		logoView = (ImageView) vs[3];

		imageLoader.a(DateUtil.toStr(t.get("HospitalLogo")), logoView, displayOptions);
	}

}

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

/**
 * 医院推荐医生
 */
public class HospitalDoctorAdapter2 extends MapListAdapter {
	private f_2 imageLoader = f_2.a();
	private d_2 displayOptions;

	public HospitalDoctorAdapter2(Context context, List<Map<String, String>> list) {
		// ivDoctorImage and hdItem (indexes 2 and 3) have no keys; the image is loaded in
		// bindViews.
		super(context, list, R.layout.item_hospital_recommend_doctor, new String[] { "DoctorName", "Specialty" },
				new int[] { R.id.tvDoctorName, R.id.tvGoodAtDisease, R.id.ivDoctorImage, R.id.hdItem });

		displayOptions = new e_2().a(R.drawable.icon_doctor_normal).b(R.drawable.icon_doctor_normal)
				.c(R.drawable.icon_doctor_normal).b(true).c(true).a(Bitmap.Config.RGB_565).a();
	}

	@Override
	public void bindViews(View[] vs, Map t, int pos) {
		super.bindViews(vs, t, pos);
		TextView name = (TextView) vs[0];
		// Overwrites the plain name, e.g. "Li(Chief)". A missing DutyDesc shows as "null" through
		// string concatenation.
		name.setText(t.get("DoctorName") + "(" + t.get("DutyDesc") + ")");

		ImageView logoImg = (ImageView) vs[2];
		imageLoader.a(DateUtil.toStr(t.get("DoctorLogo")), logoImg, displayOptions);
	}
}

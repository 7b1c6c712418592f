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

/**
 * Binds doctor rows from map data and loads each doctor's avatar into the row's logo image.
 */
public class DoctorListAdapter extends MapListAdapter {
	private f_2 imageLoader = f_2.a();
	private Context context;
	private d_2 displayOptions;
	private ImageView logoView;

	public DoctorListAdapter(Context context, List<? extends Map<String, ?>> data, int resource) {
		// The id array is one longer than the key array, so ivLogo (index 4) gets no key and is
		// filled in bindViews instead.
		super(context, data, resource, new String[] { "DoctorName", "Title", "HospitalName", "Expert" }, new int[] {
				R.id.tvName, R.id.tvDuty, R.id.tvHospital, R.id.tvSpecialty, R.id.ivLogo });
		this.context = context;

		displayOptions = new e_2().a(R.drawable.icon_doctor_big).b(R.drawable.icon_doctor_big)
				.c(R.drawable.icon_doctor_big).b(true).c(true).a(Bitmap.Config.RGB_565).a();
	}

	@Override
	public void bindViews(View[] vs, Map t, int pos) {
		super.bindViews(vs, t, pos);

		// Index 4 is ivLogo, matching its position in the id array given to the constructor.
		logoView = ((ImageView) vs[4]);

		// The key is spelled "Avator" here and must match the data maps as they stand.
		imageLoader.a(DateUtil.toStr(t.get("Avator")), logoView, displayOptions);
	}
}

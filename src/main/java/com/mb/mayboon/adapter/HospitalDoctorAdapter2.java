/*
 * Binds a hospital's recommended-doctor rows: specialty text, a name line that joins the doctor
 * name and duty, and a photo loaded through the shared image loader.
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

/**
 * 医院推荐医生
 */
public class HospitalDoctorAdapter2 extends MapListAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	public HospitalDoctorAdapter2(Context context, List<Map<String, String>> list) {
		// The last two ids, image and row, are not bound to keys; the image is reached below by
		// index 2.
		super(context, list, R.layout.item_hospital_recommend_doctor, new String[] { "DoctorName", "Specialty" },
				new int[] { R.id.tvDoctorName, R.id.tvGoodAtDisease, R.id.ivDoctorImage, R.id.hdItem });

		// The normal doctor icon is used while loading, for an empty URI and after a failure, with
		// memory and disk caching.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_doctor_normal).showImageForEmptyUri(R.drawable.icon_doctor_normal)
				.showImageOnFail(R.drawable.icon_doctor_normal).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void bindViews(View[] holders, Map data, int pos) {
		super.bindViews(holders, data, pos);
		TextView name = (TextView) holders[0];
		// This replaces the name the superclass set. For example, name A and duty B give "A(B)"; a
		// missing duty prints as "A(null)".
		name.setText(data.get("DoctorName") + "(" + data.get("DutyDesc") + ")");

		ImageView logoImg = (ImageView) holders[2];
		// The photo is loaded asynchronously from the "DoctorLogo" value.
		imageLoader.displayImage(DateUtil.toStr(data.get("DoctorLogo")), logoImg, displayOptions);
	}
}

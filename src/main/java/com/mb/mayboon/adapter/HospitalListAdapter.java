/*
 * Binds hospital rows: name, grade and address text from map keys, and a logo fetched by the
 * shared image loader from "HospitalLogo".
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.R;
import com.mb.mayboon.util.DateUtil;

import java.util.List;
import java.util.Map;

public class HospitalListAdapter extends MapListAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private DisplayImageOptions displayOptions;
	private ImageView logoView;

	public HospitalListAdapter(Context context, List<? extends Map<String, ?>> data, int res) {
		// The fourth id, the logo, has no key; it is filled in bindViews by index 3.
		super(context, data, res, new String[] { "HospitalName", "GradeName", "Address" }, new int[] { R.id.tvName,
				R.id.tvGrade, R.id.tvAddress,R.id.ivLogo });
		this.context = context;

		// The hospital icon is shown while loading, for an empty URI and after a failure, and
		// images are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_hospital_big).showImageForEmptyUri(R.drawable.icon_hospital_big)
				.showImageOnFail(R.drawable.icon_hospital_big).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void bindViews(View[] holders, Map data, int pos) {
		super.bindViews(holders, data, pos);
		// Only the most recently bound logo is kept in this field.
		logoView = (ImageView) holders[3];

		imageLoader.displayImage(DateUtil.toStr(data.get("HospitalLogo")), logoView, displayOptions);
	}

}

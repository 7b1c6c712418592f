/*
 * Binds doctor rows: four text fields from map keys, plus a photo loaded asynchronously by the
 * shared image loader from the "Avator" value.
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

public class DoctorListAdapter extends MapListAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private DisplayImageOptions displayOptions;
	private ImageView logoView;

	public DoctorListAdapter(Context context, List<? extends Map<String, ?>> data, int resource) {
		super(context, data, resource, new String[] { "DoctorName", "Title", "HospitalName", "Expert" }, new int[] {
				R.id.tvName, R.id.tvDuty, R.id.tvHospital, R.id.tvSpecialty, R.id.ivLogo });
		this.context = context;

		// The same doctor icon is shown while loading, for an empty URI and after a failure.
		// Images are cached in memory and on disk, decoded as RGB_565 (2 bytes per pixel).
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_doctor_big).showImageForEmptyUri(R.drawable.icon_doctor_big)
				.showImageOnFail(R.drawable.icon_doctor_big).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void bindViews(View[] holders, Map data, int pos) {
		super.bindViews(holders, data, pos);

		// Holds only the most recently bound image view; it is overwritten on every bind.
		logoView = ((ImageView) holders[4]);

		// The row is handed to the loader, which fills it later; the placeholder shows until then.
		imageLoader.displayImage(DateUtil.toStr(data.get("Avator")), logoView, displayOptions);
	}
}

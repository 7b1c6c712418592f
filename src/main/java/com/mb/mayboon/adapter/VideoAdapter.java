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
 * Video row: the name is bound from "Name" and the cover is loaded from "ImageURL".
 */
public class VideoAdapter extends MapListAdapter {

	private f_2 imageLoader=f_2.a();
	private d_2 displayOptions=new e_2()
	.a(R.drawable.img_empty)
	.b(R.drawable.img_empty)
	.c(R.drawable.img_empty)
	.b(true)
	.c(true)
	.a(Bitmap.Config.RGB_565)
	.a();
	
	public VideoAdapter(Context context,
			List<?extends Map<String, ?>> data) {
		super(context,
				data,
				R.layout.item_collection_video,
				new String[] { "Name", "ImgURL" },
				new int[] { R.id.item_VideoName, R.id.item_VideoCover });
	}
	
	@Override
	public void bindViews(View[] holders, Map data,
			int pos) {
		// The base class also binds "ImgURL" to the cover view; the loader call below then sets
		// the image again from "ImageURL".
		super.bindViews(holders, data, pos);
		ImageView imageView=((ImageView) holders[1]);
		imageLoader.a(DateUtil.toStr(data.get("ImageURL")), imageView, displayOptions);
	}
}

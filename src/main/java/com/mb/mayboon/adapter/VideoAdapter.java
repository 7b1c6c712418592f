/*
 * Lists videos with a name and a cover image. The base class binds "Name" as text and passes the
 * "ImgURL" value to the cover view through setImageUri. bindViews then starts an ImageLoader
 * request with the "ImageURL" value, and that request's placeholder and result replace the image.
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

public class VideoAdapter extends MapListAdapter {

	private ImageLoader imageLoader=ImageLoader.getInstance();
	/**
	 * Placeholder for loading, empty URI and failure, with memory and disk caching and RGB_565
	 * bitmaps; no rounded-corner displayer is set.
	 */
	private DisplayImageOptions displayOptions=new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.img_empty)
	.showImageForEmptyUri(R.drawable.img_empty)
	.showImageOnFail(R.drawable.img_empty)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	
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
		super.bindViews(holders, data, pos);
		ImageView imageView=((ImageView) holders[1]);
		imageLoader.displayImage(DateUtil.toStr(data.get("ImageURL")), imageView, displayOptions);
	}
}

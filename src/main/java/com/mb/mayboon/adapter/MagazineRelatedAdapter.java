/*
 * Builds rows for related magazine issues. Each "JournalNumber" becomes a year-and-issue title,
 * "Description" is clipped to 30 characters, and "ImgSrc" is loaded as the cover through the
 * ImageLoader singleton. The from-key array is empty, so the base class binds nothing and all four
 * views in the id array are set in bindViews.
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
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.DateUtil;

import java.util.List;
import java.util.Map;

public class MagazineRelatedAdapter extends MapListAdapter {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	Context context;
	
	public MagazineRelatedAdapter(Context context, List<?extends Map<String, ?>> data) {
		super(context, data, R.layout.item_magazine_related,
				new String[] {},
				new int[] {R.id.tvName,R.id.tvMsg,R.id.ivCover,R.id.item});
		this.context=context;
		this. displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.img_empty)
		.showImageForEmptyUri(R.drawable.img_empty)
		.showImageOnFail(R.drawable.img_empty)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	@Override
	public void bindViews(View[] holders, Map data,
			int pos) {
		
		super.bindViews(holders, data, pos);
		// The background drawable is loaded again through BitmapUtil on every bind, including
		// binds of recycled rows.
		holders[3].setBackgroundDrawable(BitmapUtil.loadDrawable(context, R.drawable.item_magazine_related_bg));
		// The first character is dropped. All but the last two remaining characters form the year,
		// and the characters from index 4 onward form the month: "X123405" gives year "1234" and
		// month "5". Fewer than four characters after the first makes substring throw.
		String journalNumber=DateUtil.toStr(data.get("JournalNumber"));
		String digits=journalNumber.substring(1, journalNumber.length());
		String year=digits.substring(0, digits.length()-2);
		digits=digits.substring(4,digits.length());
		// Only a zero in the first position is stripped, so "10" stays "10".
		String month=(digits.indexOf("0")==0?digits.substring(1):digits);
		((TextView) holders[0]).setText(year+"第"+month+"刊");
		String description=DateUtil.toStr(data.get("Description"));
		// A longer description keeps its first 30 characters plus an ellipsis, so the row shows at
		// most 33 characters.
		if(description.length()>30){
			description=description.substring(0, 30)+"...";
		}
		((TextView) holders[1]).setText(description);
		imageLoader.displayImage(DateUtil.toStr(data.get("ImgSrc")), (ImageView) holders[2], displayOptions);
	}

}

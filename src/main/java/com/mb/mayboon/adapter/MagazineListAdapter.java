/*
 * Binds magazine issue rows. The journal number is split into year and month, the description is
 * capped at 60 characters, and the cover is loaded asynchronously. In the heat list, each row also
 * shows its rank.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.MagazineCategory;
import com.mb.mayboon.R;
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.DateUtil;

import java.util.List;
import java.util.Map;

public class MagazineListAdapter extends MapListAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	/**
	 * Compared with MagazineCategory.ListOfHeat's value to decide whether ranks are shown.
	 */
	private int listType;
	Context context;

	public MagazineListAdapter(Context context, List<? extends Map<String, ?>> data, int listType) {
		// Ids past the three keys (month, cover, rank badge, row) are filled by index.
		super(context, data, R.layout.item_magazine_list, new String[] { "JournalNumber", "Description", "ReadCount" },
				new int[] { R.id.tvYear, R.id.tvNO, R.id.tvMsg, R.id.tvReadCount, R.id.ivCover, R.id.tvIconHostList,
						R.id.item });

		this.context = context;
		this.listType = listType;

		// Unlike the other adapters here, only disk caching is requested for covers.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_empty_1).showImageForEmptyUri(R.drawable.img_empty_1)
				.showImageOnFail(R.drawable.img_empty_1).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public void bindViews(View[] holders, Map data, int pos) {
		super.bindViews(holders, data, pos);
		// Both backgrounds are reloaded on every bind.
		holders[6].setBackgroundDrawable(BitmapUtil.loadDrawable(context, R.drawable.item_magazine_bg));
		holders[5].setBackgroundDrawable(BitmapUtil.loadDrawable(context,R.drawable.img_magazine_hotlist));
		// Rank is the position plus one, so the top row shows "1". The badge is made visible only
		// in this branch.
		if (listType == MagazineCategory.ListOfHeat.getValue()) {
			TextView tvIconHostList = ((TextView) holders[5]);
			tvIconHostList.setVisibility(View.VISIBLE);
			tvIconHostList.setText(pos + 1 + "");
		}

		// The first character is dropped. Year is all but the last two characters, and month runs
		// from index 4. For example, "A201503" gives "201503", year "2015" and month "03", which
		// becomes "3".
		String number = DateUtil.toStr(data.get("JournalNumber"));
		number = number.substring(1, number.length());
		String year = number.substring(0, number.length() - 2);
		String month = number.substring(4, number.length());
		// Only a month starting with "0" loses that first character.
		if (month.indexOf("0") == 0) {
			month = month.substring(1);
		}
		((TextView) holders[0]).setText(year);
		((TextView) holders[1]).setText(month);

		String msg = DateUtil.toStr(data.get("Description"));

		// Longer text keeps its first 60 characters plus "...", so 75 characters become 63.
		if (msg.length() > 60) {
			msg = msg.substring(0, 60) + "...";
		}

		((TextView) holders[2]).setText(msg);

		((TextView) holders[3]).setText(DateUtil.toStr(data.get("ReadCount")));

		ImageView ivCover = (ImageView) holders[4];

		imageLoader.displayImage(DateUtil.toStr(data.get("ImgSrc")), ivCover, displayOptions);
	}

	/**
	 * Clears the singleton loader's memory and disk caches, which every adapter using
	 * ImageLoader.getInstance() shares.
	 */
	public void clearImages() {
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
	}
}

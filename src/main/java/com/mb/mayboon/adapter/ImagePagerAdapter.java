package com.mb.mayboon.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.mb.mayboon.R;

/**
 * Pages through image URLs, one page per URL, each with a loading spinner.
 */
public class ImagePagerAdapter extends PagerAdapter {
	d_2 displayOptions;
	private String[] imageUrls;
	private LayoutInflater inflater;

	private f_2 imageLoader = f_2.a();

	public ImagePagerAdapter(Context context, String[] images) {
		this.imageUrls = images;
		// The context must be an Activity, or this cast throws ClassCastException.
		inflater = ((Activity) context).getLayoutInflater();

		displayOptions = new e_2().b(R.drawable.ic_empty).c(R.drawable.ic_error).a(true).b(true)
				.c(true).a(Bitmap.Config.RGB_565).a(new com.a.a.b.c.b(300)).a();
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void b(View container) {
	}

	@Override
	public void a(View container) {
	}

	@Override
	public int a() {
		// The page count is the URL array length; an empty array gives no pages.
		return imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);

		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

		// The listener toggles this page's spinner and adjusts the image's scale type if loading
		// fails.
		imageLoader.a(imageUrls[position], imageView, displayOptions, new ImageLoadProgressListener(this, spinner,
				imageView));

		((ViewPager) view).addView(imageLayout, 0);
		return imageLayout;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page layout itself, so the page view and its key object are
		// the same object.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable b() {
		return null;
	}

}

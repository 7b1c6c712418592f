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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.R;

/**
 * Pages through an array of image URLs. Each page inflates a layout with an image and a spinner,
 * adds it to the ViewPager, and starts an asynchronous load whose listener toggles the spinner.
 * The page view itself is the key object, which destroyItem removes and isViewFromObject compares.
 */
public class ImagePagerAdapter extends PagerAdapter {
	DisplayImageOptions displayOptions;
	private String[] imageUrls;
	private LayoutInflater inflater;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * The context must be an Activity, since it is cast to one to get the inflater.
	 */
	public ImagePagerAdapter(Context context, String[] images) {
		this.imageUrls = images;
		inflater = ((Activity) context).getLayoutInflater();

		// No loading placeholder is set, and the view is cleared before each load; the spinner
		// covers the wait. Loaded images fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
	}

	/**
	 * Removes the same view that instantiateItem returned as the page key.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public int getCount() {
		// One page per URL; a null array fails here.
		return imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Inflated without attaching, so it can be added to the pager explicitly below.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);

		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

		// Each page gets its own listener bound to its own spinner and image.
		imageLoader.displayImage(imageUrls[position], imageView, displayOptions, new ImageLoadProgressListener(this, spinner,
				imageView));

		((ViewPager) view).addView(imageLayout, 0);
		// The returned layout doubles as the key that isViewFromObject matches.
		return imageLayout;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page matches its key only when the view is that same object.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

}

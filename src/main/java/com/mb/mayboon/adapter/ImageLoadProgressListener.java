package com.mb.mayboon.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a page's spinner while its image loads and hides it once loading finishes. On failure it
 * also centers the image unscaled.
 */
class ImageLoadProgressListener extends SimpleImageLoadingListener {
	final ImagePagerAdapter adapter;
	/**
	 * Each pager page gets its own listener, so these views belong to that one page.
	 */
	private final ProgressBar progressBar;
	private final ImageView imageView;

	ImageLoadProgressListener(ImagePagerAdapter adapter, ProgressBar progressBar, ImageView imageView) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Switches the scale type to CENTER so the view's content is drawn at its own size.
		imageView.setScaleType(ImageView.ScaleType.CENTER);

		// The spinner is hidden on both failure and success, so it never stays up after a load
		// ends.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}

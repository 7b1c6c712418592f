package com.mb.mayboon.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

class ImageLoadProgressListener extends com.a.a.b.f.c {
	final ImagePagerAdapter adapter;
	private final ProgressBar progressBar;
	private final ImageView imageView;

	ImageLoadProgressListener(ImagePagerAdapter adapter, ProgressBar progressBar, ImageView imageView) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void a(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
		// On failure the error drawable is centred rather than stretched.
		imageView.setScaleType(ImageView.ScaleType.CENTER);

		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}

/*
 * Feeds bitmaps to a Gallery as fixed-size, stretched image views. It wires key focus so up and
 * down go to given view ids, and left and right leave the strip only at its ends. Every item's
 * focus change is reported to one optional listener.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

public class GalleryImageAdapter extends BaseAdapter {

	private int itemWidth;
	private int focusDownId;
	private int focusUpId;
	private int focusLeftId;
	private int focusRightId;
	private int itemHeight;
	private Context context;

	/**
	 * Shared with GalleryFocusListener through package access.
	 */
	List<Bitmap> bitmaps;
	OnItemFocusListener focusListener;

	public GalleryImageAdapter(Context context, List<Bitmap> bitmaps, int width, int height, int down, int up, int left,
			int right) {
		this.context = context;
		itemWidth = width;
		itemHeight = height;
		focusDownId = down;
		focusUpId = up;
		focusLeftId = left;
		focusRightId = right;

		this.bitmaps = bitmaps;
	}

	public int getCount() {
		return bitmaps.size();
	}

	/**
	 * No item object and a constant id of 0 are reported; callers get only the count and the
	 * views.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A recycled view is reused as an ImageView, and its size params are set only when a new one
	 * is created.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
		}

		imageView.setImageBitmap(bitmaps.get(position));

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// A negative target id means the image's own id is used instead. A new ImageView has
		// View.NO_ID, which leaves the default focus search in place.
		if (focusDownId >= 0) {
			imageView.setNextFocusDownId(focusDownId);
		} else {
			imageView.setNextFocusDownId(imageView.getId());
		}

		if (focusUpId >= 0) {
			imageView.setNextFocusUpId(focusUpId);
		} else {
			imageView.setNextFocusUpId(imageView.getId());
		}

		// Only the first image leads left out of the strip and only the last leads right. With a
		// single image, only the left target is set.
		if (position == 0) {
			imageView.setNextFocusLeftId(focusLeftId);
		} else if (position == getCount() - 1) {
			imageView.setNextFocusRightId(focusRightId);
		}

		// focus listener
		imageView.setOnFocusChangeListener(new GalleryFocusListener(this));

		return imageView;
	}

	/**
	 * One listener serves every image in the gallery.
	 */
	public void setFocusListener(OnItemFocusListener listener) {
		this.focusListener = listener;
	}
}

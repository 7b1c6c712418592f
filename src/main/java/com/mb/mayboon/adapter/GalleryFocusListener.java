/*
 * Forwards an image's focus change to whatever listener its gallery adapter holds when the change
 * happens.
 */
package com.mb.mayboon.adapter;

import android.view.View;

class GalleryFocusListener implements View.OnFocusChangeListener {
	final GalleryImageAdapter adapter;

	GalleryFocusListener(GalleryImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View item, boolean hasFocus) {
		// The listener is read at event time, so one set after the views exist still receives
		// changes.
		if (adapter.focusListener != null) {
			adapter.focusListener.onFocusChanged(hasFocus);
		}
	}
}

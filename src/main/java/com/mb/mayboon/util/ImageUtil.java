package com.mb.mayboon.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Renders views into bitmaps (the map popup shows its button this way).
 */
public class ImageUtil {

	/**
	 * The view may have no parent, so it is measured at its wanted size and laid out before it is
	 * drawn.
	 */
	public static Bitmap convertViewToBitmap(View view) {
		// UNSPECIFIED lets the view take its own wanted size. A view measuring 0 wide or high
		// makes createBitmap throw.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Without a layout the view keeps zero bounds and draws nothing.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}

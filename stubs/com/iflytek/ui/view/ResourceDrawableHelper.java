package com.iflytek.ui.view;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.InputStream;

/**
 * Stand-in for the iFlytek speech SDK's ResourceDrawableHelper: decodes a drawable from a stream
 * with Android's own Drawable.createFromResourceStream. Not the vendor's code.
 */
public class ResourceDrawableHelper {
	public static Drawable createFromStream(Resources res, TypedValue value, InputStream is, String srcName,
			BitmapFactory.Options opts) {
		return Drawable.createFromResourceStream(res, value, is, srcName, opts);
	}
}

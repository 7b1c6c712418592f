/*
 * Decodes drawable resources into ARGB_8888 bitmaps, can wrap them in BitmapDrawables, and builds
 * mirrored reflection images from them. loadReflectedBitmap calls loadDrawable, which calls
 * loadBitmap, and passes the resulting bitmap to createReflectedBitmap. recycleBitmap is used both
 * by callers and inside createReflectedBitmap to free the source bitmap once it has been drawn.
 */
package com.mb.mayboon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

	@SuppressWarnings("deprecation")
	public static Drawable loadDrawable(Context context, int drawableId) {
		Bitmap bmp = loadBitmap(context, drawableId);
		if (bmp == null) {
			return null;
		}
		return new BitmapDrawable(bmp);
	}

	public static Bitmap loadBitmap(Context context, int drawableId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// Purgeable and input-shareable let the system drop the pixel memory under pressure and
		// decode it again later from the kept input.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(drawableId);
		// decodeStream returns null when the resource is not a decodable image; the stream is
		// closed afterwards either way.
		Bitmap bmp = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			LogUtil.log("回收图片资源！");
		}
		// A collection is requested on every call, even when nothing was recycled.
		System.gc();
	}

	/**
	 * Returns a copy of the image with a vertically mirrored, fading
	 * reflection of its lower 1/divide part appended below it.
	 */
	public static Bitmap createReflectedBitmap(Bitmap originalImage, int divide) {
		Bitmap result = null;
		if (originalImage == null) {
			return result;
		}
		int width = originalImage.getWidth();
		int height = originalImage.getHeight();
		int x = originalImage.getWidth();
		int y;
		int returnHeight;
		// A divide of 0 falls back to 2, so a 200-pixel-tall image gets a 100-pixel reflection and
		// a 300-pixel-tall result.
		if (divide == 0) {
			y = originalImage.getHeight() / 2;
			returnHeight = height + y;
		} else {
			y = originalImage.getHeight()
					/ divide;
			returnHeight = height + y;
		}
		if (width == 0 || height == 0) {
			return result;
		}
		Matrix matrix = new Matrix();
		// Scaling y by -1 flips the copied strip upside down, so its bottom row becomes the
		// reflection's top row.
		matrix.preScale(1, -1);
		// Start row of the strip, its last y rows. Height 300 with divide 3 gives 300 - 100 = 200, so
		// rows 200 to 299 are mirrored.
		int stripTop = height - y;

		try {
			// If y is 0 (divide larger than the height) or negative (divide below 0), createBitmap
			// throws and the catch returns null.
			Bitmap reflection = Bitmap.createBitmap(originalImage, 0, stripTop, width, y, matrix, false);
			if (reflection == null) {
				return result;
			}


			result = Bitmap.createBitmap(x, returnHeight, Bitmap.Config.ARGB_8888);
			if (result == null) {
				return result;
			}
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(originalImage, 0, 0, null);
			// The source is recycled right after being drawn, so callers must not use it once this
			// returns.
			recycleBitmap(originalImage);
			canvas.drawBitmap(reflection, 0, height, null);
			recycleBitmap(originalImage);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			LinearGradient shader = new LinearGradient(0, height, 0, result.getHeight(), 0x70ffffff, 0x00ffffff,
					Shader.TileMode.MIRROR);
			paint.setShader(shader);
			// DST_IN keeps the pixels already drawn but scales their alpha by the gradient, from
			// 0x70 at the reflection's top to fully transparent at its bottom, so the reflection
			// fades out.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, height, width, result.getHeight(), paint);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	@SuppressWarnings("deprecation")
	public static Bitmap loadReflectedBitmap(Context context, int drawableId, int divide) {
		Drawable totalDrawable = loadDrawable(context, drawableId);
		if (!(totalDrawable instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap originalImage = ((BitmapDrawable) totalDrawable).getBitmap();
		return createReflectedBitmap(originalImage, divide);
	}
}

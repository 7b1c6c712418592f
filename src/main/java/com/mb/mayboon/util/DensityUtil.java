/*
 * Scales values by a factor with rounding, and reads the screen density and font scale from the
 * context's resources into a shared static field.
 */
package com.mb.mayboon.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {
	static DisplayMetrics displayMetrics;

	public static int scaleRounded(final float value, final float scale) {
		// Adding 0.5 before truncating rounds halves up for non-negative results: 3 × 1.5 + 0.5 =
		// 5.
		return (int) (value * scale + 0.5f);
	}

	public static int scaleRoundedAlt(final float value, final float scale) {
		return (int) (value * scale + 0.5f);
	}

	public static float getDensity(Context context) {
		if (displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
		}
		displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.density;
	}

	public static float getScaledDensity(Context context) {
		if (displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
		}
		displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.scaledDensity;
	}
}

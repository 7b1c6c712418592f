/*
 * Builds drawables in code: a state list that switches between two resource images, a square frame
 * shape and a horizontally graded rectangle.
 */
package com.mb.mayboon.util;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

public class DrawableUtil {

	public static Drawable createStateDrawable(Context context, int normal, int active) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable normalDrawable = BitmapUtil.loadDrawable(context, normal);
		Drawable activeDrawable = BitmapUtil.loadDrawable(context, active);
		// The focused, pressed and selected states all show the active image.
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, activeDrawable);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, activeDrawable);
		stateListDrawable.addState(new int[] { android.R.attr.state_selected }, activeDrawable);
		// The empty state set matches every state, and entries are tried in order, so it must stay
		// last or the active image would never show.
		stateListDrawable.addState(new int[] {}, normalDrawable);
		return stateListDrawable;
	}

	/**
	 * frameWidth is used as the inset on all four sides, so it sets the frame thickness. lineColor
	 * paints the frame, and the zero radii give square corners.
	 */
	public static Drawable createRoundRect(int frameWidth, int lineColor) {
		float r[] = { 0, 0, 0, 0, 0, 0, 0, 0 };
		// The inset rectangle cuts an inner hole and leaves only a ring of frameWidth pixels; an
		// inset of 4 on 100-pixel-wide bounds leaves a 92-pixel-wide hole.
		RectF inset = new RectF(frameWidth, frameWidth, frameWidth, frameWidth);
		RoundRectShape rr = new RoundRectShape(r, inset, null);
		ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
		shapeDrawable.getPaint().setColor(lineColor);
		shapeDrawable.getPaint().setStrokeWidth(5);
		return shapeDrawable;
	}

	public static Drawable createGradientRect(int width, int gradStart,
			int gradEnd) {
		ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
		shapeDrawable.getPaint().setShader(
				createGradient(width, gradStart, gradEnd));
		shapeDrawable.getPaint().setStrokeWidth(5);
		return shapeDrawable;
	}

	private static Shader createGradient(int width, int color1, int color2) {
		// The gradient runs horizontally from x 0 to width, and MIRROR reflects it beyond that, so
		// with width 100 the colour at x 150 matches x 50.
		return new LinearGradient(0, 0, width, 0, color1, color2,
				Shader.TileMode.MIRROR);
	}
}

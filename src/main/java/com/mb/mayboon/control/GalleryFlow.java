package com.mb.mayboon.control;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A cover-flow Gallery. Children are rotated about Y and pushed back in Z by their distance from
 * the centre, and the selected child is drawn last.
 */
public class GalleryFlow extends Gallery {

	private Camera camera = new Camera();

	/**
	 * The maximum angle the Child ImageView will be rotated by
	 */
	private int maxRotationAngle = 60;

	/**
	 * The maximum zoom
	 */
	private int maxZoom = -120;

	/**
	 * The Centre of the Coverflow
	 */
	private int centerX = 0;

	/**
	 * Holds an int to decide zoom type {2=zoom proportional to the distance
	 * from the centre; else maxZoom is applied}
	 */
	private int zoomType = 2;

	public GalleryFlow(Context context) {
		this(context, null);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		/**
		 * Set flag to get the Transformation object (ie Matrix mMatrix, float
		 * mAlpha) in getChildStaticTransformation
		 */
		this.setStaticTransformationsEnabled(true);
		this.setChildrenDrawingOrderEnabled(true);// 开启排列功能
	}

	/**
	 * Get the max rotational angle of the image
	 * 
	 * @return the mMaxRotationAngle
	 */
	public int getMaxRotationAngle() {
		return maxRotationAngle;
	}

	/**
	 * Set the max rotational angle of each image
	 * 
	 * @param maxRotationAngle
	 *            the mMaxRotationAngle to set
	 */
	public void setMaxRotationAngle(int maxRotationAngle) {
		this.maxRotationAngle = maxRotationAngle;
	}

	/**
	 * Get the maximum zoom of the Child ImageView
	 * 
	 * @return the mMaxZoom
	 */
	public int getMaxZoom() {
		return maxZoom;
	}

	/**
	 * Set the maximum zoom of the Child ImageView
	 * 
	 * @param maxZoom
	 *            the mMaxZoom to set
	 */
	public void setMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}

	/**
	 * Get the Center of the Coverflow
	 * 
	 * @return The centre of this Coverflow.
	 */
	private int getCenterOfCoverflow() {
		// Centre of the content area. For example, width 800 with padding 20 and 20 gives 380 + 20
		// = 400.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}

	/**
	 * Get the Centre of the View
	 * 
	 * @param view
	 *            The View to get the centre of
	 * @return The horizontal centre of the given View.
	 */
	private int getViewCenter(View view) {
		return view.getLeft() + view.getWidth() / 2;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation transformation) {

		final int childCenter = getViewCenter(child);
		final int childWidth = child.getWidth();
		int rotationAngle = 0;

		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);
		if (childCenter == centerX) {
			applyTransformation(child, transformation, rotationAngle, 0);
		} else {
			// The angle scales with the offset in child widths. For example, an offset of 50 with
			// width 200 and max 60 gives 15. It is clamped to ±maxRotationAngle.
			rotationAngle = (int) (((float) (centerX - childCenter) / childWidth) * maxRotationAngle);
			if (Math.abs(rotationAngle) > maxRotationAngle) {
				rotationAngle = (rotationAngle < 0) ? -maxRotationAngle : maxRotationAngle;
			}
			int zoom = 0;
			if (zoomType == 2) {
				// maxZoom is negative, so the Z translation moves the child away and the scale
				// shrinks with distance. For example, an offset of 100 with width 200 gives -60.
				zoom = (int) (((float) Math.abs(centerX - childCenter) / childWidth) * maxZoom);
			} else {
				zoom = maxZoom;
			}
			applyTransformation(child, transformation, rotationAngle, zoom);
		}
		return true;
	}

	private void applyTransformation(View child, Transformation transformation, int rotationAngle, int zoom) {
		// save and restore keep each child's camera state from accumulating.
		camera.save();
		final Matrix imageMatrix = transformation.getMatrix();
		final int imageHeight = child.getHeight();
		final int imageWidth = child.getWidth();

		camera.translate(0.0f, 0.0f, zoom);
		camera.rotateY(rotationAngle);
		camera.getMatrix(imageMatrix);
		// The pre- and post-translations rotate about the horizontal centre and a point at 0.6 of
		// half the height, not the top-left corner.
		imageMatrix.postTranslate(imageWidth / 2, imageHeight / 2 * 0.6f);
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2) * 0.6f);
		camera.restore();
	}

	public void setZoomType(int type) {
		this.zoomType = type;
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {

		// Children from the selected index onward are drawn in reverse order, so the selected
		// child is drawn last and appears on top. For example, with 5 children and selected index
		// 2, i = 2, 3, 4 maps to 4, 3, 2.
		int selectedItemPosition = getSelectedItemPosition() - getFirstVisiblePosition();
		if (selectedItemPosition >= 0 && i >= selectedItemPosition) {
			i = childCount - 1 - i + selectedItemPosition;
		}
		View view = getChildAt(i);
		view.invalidate();
		return i;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// centerX depends on the width, so it must be recomputed on every resize. It is 0 until
		// the first layout.
		this.centerX = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}

}

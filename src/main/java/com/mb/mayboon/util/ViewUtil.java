/*
 * View-tree helpers for an Activity. They find the first FrameLayout on the first-child path down
 * the decor view and flatten a tree into a pre-order list. They collect focusable views and
 * launcher panels by recursive walks, and replace a view's layout params with FrameLayout params
 * that carry left and top margins.
 */
package com.mb.mayboon.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mb.mayboon.control.LancherDynamicPanel;
import com.mb.mayboon.control.LancherPanel;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {
	public static FrameLayout getRootFrameLayout(Activity activity) {

		View view = activity.getWindow().getDecorView();
		return findFrameLayout((ViewGroup) view);
	}

	/**
	 * Follows only the first child at each level and returns the first FrameLayout it meets, which
	 * may be the decor view itself. Each view on that path must be a ViewGroup with a child until
	 * a FrameLayout is reached, or the cast or the null child fails.
	 */
	private static FrameLayout findFrameLayout(ViewGroup rootView) {

		if (rootView instanceof FrameLayout) {
			return (FrameLayout) rootView;
		}

		return findFrameLayout((ViewGroup) rootView.getChildAt(0));
	}

	/**
	 * Includes the decor view itself if it is focusable, in the pre-order of getChildViews.
	 */
	public static List<View> getFocusableViews(Activity activity) {
		List<View> views = new ArrayList<View>();
		View view = activity.getWindow().getDecorView();
		List<View> allChild = getChildViews(view);
		for (View v : allChild) {
			if (v.isFocusable()) {
				views.add(v);
			}
		}
		return views;
	}

	/**
	 * 获得控件本身及所有子控件
	 */
	public static List<View> getChildViews(View view) {
		List<View> views = new ArrayList<View>();
		views.add(view);
		if (!(view instanceof ViewGroup)) {
			return views;
		}

		ViewGroup root = (ViewGroup) view;
		// Pre-order: the parent comes first, and each child's whole subtree is added before the
		// next child. Every child goes through the recursive call, which returns a one-item list
		// for a non-group child.
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);

			if (view instanceof ViewGroup) {
				views.addAll(getChildViews(child));
			} else {
				views.add(child);
			}
		}

		return views;
	}

	/**
	 * Collects LancherPanel descendants in pre-order, but not the given view itself. The walk
	 * continues inside a matched panel, so nested panels are listed after their enclosing one.
	 */
	public static List<LancherPanel> getLancherPanels(View view) {

		List<LancherPanel> panels = new ArrayList<LancherPanel>();
		if (!(view instanceof ViewGroup)) {
			return panels;
		}

		ViewGroup root = (ViewGroup) view;
		int n = root.getChildCount();
		for (int i = 0; i < n; i++) {
			View child = root.getChildAt(i);
			if (child instanceof LancherPanel) {
				LancherPanel panel = (LancherPanel) child;
				panels.add(panel);
			}

			List<LancherPanel> lancherPanels = getLancherPanels(child);
			panels.addAll(lancherPanels);
		}

		return panels;
	}
	
	/**
	 * Same walk as getLancherPanels, for LancherDynamicPanel.
	 */
	public static List<LancherDynamicPanel> getLancherDynamicPanels(View view) {

		List<LancherDynamicPanel> panels = new ArrayList<LancherDynamicPanel>();
		if (!(view instanceof ViewGroup)) {
			return panels;
		}

		ViewGroup root = (ViewGroup) view;
		int n = root.getChildCount();
		for (int i = 0; i < n; i++) {
			View child = root.getChildAt(i);
			if (child instanceof LancherDynamicPanel) {
				LancherDynamicPanel panel = (LancherDynamicPanel) child;
				panels.add(panel);
			}

			List<LancherDynamicPanel> lancherPanels = getLancherDynamicPanels(child);
			panels.addAll(lancherPanels);
		}

		return panels;
	}
	
	public static void setViewMargins(View view, int marginleft,int margintop){
    	// Copies width and height from the existing params, which must not be null; the right and
    	// bottom margins become zero.
    	ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margins.setMargins(marginleft, margintop, 0, 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(margins);
        view.setLayoutParams(params);
	}
}

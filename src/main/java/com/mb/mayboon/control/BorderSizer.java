/*
 * Sets a wrapped view's layout width, height and margin position, and each size setter requests a
 * new layout so the change is applied.
 */
package com.mb.mayboon.control;

import android.view.View;

import com.mb.mayboon.util.ViewUtil;

public class BorderSizer {
    private View view;
    final FocusHighlighter owner;

    public BorderSizer(FocusHighlighter owner, View v) {
        this.owner = owner;
        this.view = v;
    }

    public void setWidth(int width) {
        this.view.getLayoutParams().width = width;
        this.view.requestLayout();
    }

    public void setHeight(int height) {
        this.view.getLayoutParams().height = height;
        this.view.requestLayout();
    }

    /**
     * X and Y go to ViewUtil.setViewMargins, so position is expressed as margins.
     */
    public void setPosition(int x, int y) {
        ViewUtil.setViewMargins(this.view, x, y);
    }
}

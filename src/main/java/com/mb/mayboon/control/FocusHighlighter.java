/*
 * Keeps one floating border image in the activity's root FrameLayout and animates it over
 * whichever view is highlighted. highlightViewWithMargins turns a view's window location and size
 * into a padded target rectangle. animateTo then runs a 150 ms animation from the border's current
 * bounds, and BorderAnimationListener applies each frame through BorderSizer.
 */
package com.mb.mayboon.control;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mb.mayboon.R;
import com.mb.mayboon.util.ViewUtil;

public class FocusHighlighter {
    ImageView borderView;
    BorderSizer borderSizer;
    private Context context;
    private int borderPadding;

    public FocusHighlighter(Context context) {
        this.context = context;
        addBorderView(this.context);
        this.borderPadding = this.context.getResources().getDimensionPixelSize(R.dimen.border_padding);
        if (this.borderView != null) {
            this.borderSizer = new BorderSizer(this, this.borderView);
        }
    }

    private void addBorderView(Context context) {
        this.borderView = new ImageView(this.context);
        this.borderView.setVisibility(View.GONE);
        this.borderView.setBackgroundResource(R.drawable.highlight_border);
        // The cast throws ClassCastException unless the context is an Activity.
        FrameLayout rootLayout = ViewUtil.getRootFrameLayout((Activity) context);
        // The border starts at 100 by 100 pixels and stays hidden until animateTo shows it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        rootLayout.addView(this.borderView, params);
    }

    public void hide() {
        this.borderView.setVisibility(View.GONE);
    }

    public void highlightView(View v) {
        highlightViewWithMargins(v, 0, 0, 0, 0);
    }

    public void highlightViewWithMargins(View v, int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
        if (v != null) {
            // The border reaches borderPadding past each side, and each margin pulls one side in:
            // a 200 by 100 view at (50, 60) with padding 8 and no margins gives a 216 by 116
            // border at (42, 52).
            int width = ((v.getWidth() + (this.borderPadding * 2)) - leftMargin) - rightMargin;
            int height = ((v.getHeight() + (this.borderPadding * 2)) - topMargin) - bottomMargin;
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            animateTo((loc[0] - this.borderPadding) + leftMargin, (loc[1] - this.borderPadding) + topMargin, width, height);
        }
    }

    public void animateTo(int toX, int toY, int toWidth, int toHeight) {
        if (this.borderView != null) {
            this.borderView.setVisibility(View.VISIBLE);
            int w = this.borderView.getWidth();
            int h = this.borderView.getHeight();
            int[] loc = new int[2];
            this.borderView.getLocationInWindow(loc);
            int x = loc[0];
            int y = loc[1];
            // An animation starts only when the size or position differs, so highlighting the same
            // rectangle again only makes the border visible.
            if (w != toWidth || h != toHeight || x != toX || y != toY) {
                ValueAnimator anim = ValueAnimator.ofInt(1, 100);
                anim.addUpdateListener(new BorderAnimationListener(this, w, toWidth, h, toHeight, x, toX, y, toY));
                anim.setDuration(150).start();
            }
        }
    }
}

/*
 * A RelativeLayout that draws a border background which depends on its state, and reacts to focus
 * and touch. After the first layout with a positive width, it builds one StateListDrawable whose
 * focused, pressed and selected entries share one layered drawable and whose fallback uses
 * another. Touch moves focus and reports a release to an optional TouchUpListener.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.mb.mayboon.util.DrawableUtil;

public class FocusBorderLayout extends RelativeLayout implements View.OnFocusChangeListener, View.OnTouchListener {
    private int borderWidth;
    private int innerWidth;
    private int borderColor;
    private int focusColor;
    private int normalColor;
    private int cornerRadius;
    private TouchUpListener touchUpListener;
    private Animation focusInAnimation;
    private Animation focusOutAnimation;
    private Drawable stateBorderDrawable;
    private String flag;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The null check builds the background only once, and waiting for a positive width matters
        // because innerWidth comes from it: width 200 with borderWidth 4 gives 196.
        if (getWidth() > 0 && this.stateBorderDrawable == null) {
            this.innerWidth = getWidth() - this.borderWidth;
            this.stateBorderDrawable = getStateBorderDrawable();
            setBackgroundDrawable(this.stateBorderDrawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding of one borderWidth on every side is set again on each draw, which insets the
        // children by the border width.
        setPadding(this.borderWidth, this.borderWidth, this.borderWidth, this.borderWidth);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.startAnimation(this.focusInAnimation);
        } else {
            v.startAnimation(this.focusOutAnimation);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer-index bits. Every event is consumed because this returns
        // true, so the view's own touch handling does not receive it.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!v.hasFocus()) {
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Focus is dropped on release only when a listener is set; without one, a view
                // focused on ACTION_DOWN keeps its focus.
                if (this.touchUpListener != null) {
                    v.setFocusableInTouchMode(false);
                    v.clearFocus();
                    this.touchUpListener.onTouchUp(v);
                    break;
                }
                break;
        }
        return true;
    }

    public void fireTouchUp() {
        if (this.touchUpListener != null) {
            // Passes this layout as the view, so callers can fire the same callback without a
            // touch event.
            this.touchUpListener.onTouchUp(this);
        }
    }

    public void setOnTouchUpListener(TouchUpListener touchUpListener) {
        this.touchUpListener = touchUpListener;
    }

    private Drawable getStateBorderDrawable() {
        StateListDrawable bgDrawable = new StateListDrawable();
        Drawable focusDrawable = getFocusLayerDrawable();
        Drawable normalDrawable = getNormalLayerDrawable();
        // A StateListDrawable uses the first entry whose states all match, so the empty-array
        // fallback must stay last or it would match every state.
        bgDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focusDrawable);
        bgDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, focusDrawable);
        bgDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, focusDrawable);
        bgDrawable.addState(new int[0], normalDrawable);
        return bgDrawable;
    }

    private Drawable getNormalLayerDrawable() {
        Drawable bgDrawable = DrawableUtil.createRoundRect(this.normalColor, 0);
        Drawable borderDrawable = DrawableUtil.createGradientRect(this.innerWidth, this.cornerRadius, this.borderColor);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{bgDrawable, borderDrawable});
        // Layer 1, the border, is inset by borderWidth on all four sides over the background
        // layer.
        ld.setLayerInset(1, this.borderWidth, this.borderWidth, this.borderWidth, this.borderWidth);
        return ld;
    }

    private Drawable getFocusLayerDrawable() {
        // Differs from the normal drawable only in passing focusColor instead of 0 as the round
        // rect's second argument.
        Drawable bgDrawable = DrawableUtil.createRoundRect(this.normalColor, this.focusColor);
        Drawable borderDrawable = DrawableUtil.createGradientRect(this.innerWidth, this.cornerRadius, this.borderColor);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{bgDrawable, borderDrawable});
        ld.setLayerInset(1, this.borderWidth, this.borderWidth, this.borderWidth, this.borderWidth);
        return ld;
    }

    public String getFlag() {
        return this.flag;
    }

    /**
     * The given context is passed to the super constructor.
     */
    protected FocusBorderLayout(Context context) {
        super(context);
    }
}

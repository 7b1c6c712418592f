/*
 * Resizes a RelativeLayout held in a LinearLayout parent, choosing its background and entry
 * animation from a requested height and an animate flag. updateLayout has prepareLayout fetch and
 * edit the current layout params, lets one helper adjust them further, then sets the same object
 * back so the change applies.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mb.mayboon.R;
import com.mb.mayboon.control.FocusHighlighter;

public class CollapsibleLayout extends RelativeLayout implements Collapsible {

    protected LinearLayout.LayoutParams layoutParams;

    public CollapsibleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CollapsibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleLayout(Context context) {
        super(context);
    }

    @Override
    public void clearState() {
    }

    /**
     * Four cases: animate with a negative size sets height to MATCH_PARENT and top margin 0;
     * animate with 0 only clears the background; no animate with a positive size clears the
     * background and attaches the animation; animate with a positive size goes to applyHeight.
     * Without animate and a size of 0 or less, only the raw height from prepareLayout is applied.
     */
    public void updateLayout(int size, boolean animate) {
        prepareLayout(size);
        if (animate && size < 0) {
            animateExpand();
        }
        else  if (animate && size == 0) {
            clearBackground();
        }
        else  if (!animate && size > 0) {
            animateCollapse();
        }
        else  if (animate && size > 0) {
            applyHeight(size);
        }
        setLayoutParams(layoutParams);
    }

    /**
     * The base getLineCount returns 0, so this branch runs unless a subclass overrides it: size
     * 120 gives height 120, the fixed width and the pressed background.
     */
    protected void applyHeight(int size) {
        if (getLineCount() <= 4) {
            layoutParams.height = size;
            layoutParams.width = (int) getResources().getDimension(R.dimen.hospitalDetailWidth);
            setBackgroundResource(R.drawable.item_drug_pressed);
        } else {
            setBackgroundResource(0);
        }
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.hospital_detail_anim_in));
    }

    protected void animateCollapse() {
        setBackgroundResource(0);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.hospital_detail_anim_in));
    }

    protected void clearBackground() {
        setBackgroundResource(0);
    }

    protected void animateExpand() {
        setBackgroundResource(0);
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.hospital_detail_anim_in));
    }

    protected void prepareLayout(int height) {
        // The cast needs a LinearLayout parent; the helpers use this field, so this must run
        // first.
        this.layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        this.clearAnimation();
        this.layoutParams.height = height;
    }

    public int getLineCount() {
        return 0;
    }

    public void refresh() {
    }

    @Override
    public void setFocusedBorder(FocusHighlighter border) {
    }

}

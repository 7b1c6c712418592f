/*
 * Moves the highlight border between a start and a target size and position on each animation
 * frame, and writes each result through the owner's BorderSizer.
 */
package com.mb.mayboon.control;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;

class BorderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final int startWidth;
    private final int targetWidth;
    private final int startHeight;
    private final int targetHeight;
    private final int startX;
    private final int targetX;
    private final int startY;
    private final int targetY;
    final FocusHighlighter owner;
    private IntEvaluator evaluator;

    BorderAnimationListener(FocusHighlighter owner, int w1, int w2, int h1, int h2, int x1, int x2, int y1, int y2) {
        this.owner = owner;
        this.startWidth = w1;
        this.targetWidth = w2;
        this.startHeight = h1;
        this.targetHeight = h2;
        this.startX = x1;
        this.targetX = x2;
        this.startY = y1;
        this.targetY = y2;
        this.evaluator = new IntEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // FocusHighlighter animates the value from 1 to 100, so the fraction runs from 0.01 to
        // 1.0; at value 50, a width going from 100 to 300 gives 100 + 0.5 × 200 = 200.
        float fraction = (Integer) animation.getAnimatedValue() / 100.0f;
        this.owner.borderSizer.setWidth(this.evaluator.evaluate(fraction, Integer.valueOf(this.startWidth), Integer.valueOf(this.targetWidth)).intValue());
        this.owner.borderView.requestLayout();
        // Height is set the same way as width, and setPosition then places X and Y, both taken at
        // the same fraction.
        this.owner.borderSizer.setHeight(this.evaluator.evaluate(fraction, Integer.valueOf(this.startHeight), Integer.valueOf(this.targetHeight)));
        this.owner.borderView.requestLayout();
        this.owner.borderSizer.setPosition(this.evaluator.evaluate(fraction, Integer.valueOf(this.startX), Integer.valueOf(this.targetX)).intValue(), this.evaluator.evaluate(fraction, Integer.valueOf(this.startY), Integer.valueOf(this.targetY)).intValue());
    }
}

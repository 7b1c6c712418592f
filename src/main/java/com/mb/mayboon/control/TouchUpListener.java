/*
 * FocusBorderLayout calls onTouchUp with the touched view, or with itself through fireTouchUp.
 */
package com.mb.mayboon.control;

import android.view.View;

public interface TouchUpListener {
    void onTouchUp(View view);
}

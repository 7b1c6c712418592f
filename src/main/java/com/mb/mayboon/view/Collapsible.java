/*
 * Contract for views that reset state and take a focus highlighter.
 */
package com.mb.mayboon.view;

import com.mb.mayboon.control.FocusHighlighter;

public interface Collapsible {
    Boolean collapsedByDefault = false;
    void clearState();
    void setFocusedBorder(FocusHighlighter border);
}

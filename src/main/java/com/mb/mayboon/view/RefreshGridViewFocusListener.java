/*
 * Focus listener for the inner grid: when the grid gains focus with item 0 selected and a
 * focusedBorder is set, it draws the border around the selected cell using the stored margins;
 * losing focus does nothing here.
 */
package com.mb.mayboon.view;

import android.view.View;
import android.widget.GridView;

class RefreshGridViewFocusListener implements
        View.OnFocusChangeListener {
    final RefreshGridView refreshGridView;

    RefreshGridViewFocusListener(RefreshGridView refreshGridView) {
        this.refreshGridView = refreshGridView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast requires this listener to be registered only on a GridView.
        GridView gridView = (GridView) v;
        if (hasFocus && refreshGridView.focusedBorder != null && gridView.getSelectedItemPosition() == 0) {
            refreshGridView.focusedBorder.highlightViewWithMargins(gridView.getSelectedView(),
                    refreshGridView.borderLeft, refreshGridView.borderTop, refreshGridView.borderRight, refreshGridView.borderBottom);
        }
    }
}

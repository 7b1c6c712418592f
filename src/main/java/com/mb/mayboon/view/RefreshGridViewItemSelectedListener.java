/*
 * Selection listener for the inner grid that highlights the selected cell, detects the bottom row
 * to show the footer and request more data, and forwards the selection to itemExtendListener.
 */
package com.mb.mayboon.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mb.mayboon.R;

class RefreshGridViewItemSelectedListener implements
        AdapterView.OnItemSelectedListener {
    final RefreshGridView refreshGridView;

    RefreshGridViewItemSelectedListener(RefreshGridView refreshGridView) {
        this.refreshGridView = refreshGridView;
    }

    @Override
    public void onItemSelected(AdapterView<?> p, View v,
                               int position, long id) {
        // Without focus, only focus is requested; this selection gets no highlight, footer change
        // or forwarding.
        if (!refreshGridView.gridView.hasFocus()) {
            refreshGridView.gridView.requestFocus();
        } else {
            if (refreshGridView.focusedBorder != null) {
                refreshGridView.focusedBorder.highlightViewWithMargins(v,
                        refreshGridView.borderLeft, refreshGridView.borderTop, refreshGridView.borderRight, refreshGridView.borderBottom);
            }


            try {
                // Rows come from integer division: with 4 columns and lastItemPosition 9,
                // positions 8 to 11 are row 2, so selecting 8 starts a load while 7, in row 1,
                // does not.
                if (position / refreshGridView.getNumOfColumn() == refreshGridView.lastItemPosition
                        / refreshGridView.getNumOfColumn()) {
                    refreshGridView.footerLayout.setVisibility(View.VISIBLE);
                    refreshGridView.setViewMargins(refreshGridView.footerLayout,
                            0, 0);
                    refreshGridView.footerLayout.refreshing();
                    if (refreshGridView.bottomRowRefreshListener != null) {
                        refreshGridView.bottomRowRefreshListener.onBottomRowRefresh(v, position, id);
                    }
                } else {
                    // Away from the bottom row the footer is parked only when the state is RESET,
                    // which leaves a refresh in progress alone.
                    if (refreshGridView.getState() == PullToRefreshBase.State.RESET) {
                        refreshGridView.positionFooterLayout();
                    }
                }
            }catch (ArithmeticException error){
                // 列数为0时提示数据异常
                Toast.makeText(refreshGridView.context, refreshGridView.context.getString(R.string.prompt_data_error),
                        Toast.LENGTH_SHORT).show();
            }

            // Forwarding comes after the footer handling, and also after a caught zero-column
            // error.
            if (refreshGridView.itemExtendListener != null) {
                refreshGridView.itemExtendListener.onExtendItemSelected(p, v, position, id);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> p) {
    }

}

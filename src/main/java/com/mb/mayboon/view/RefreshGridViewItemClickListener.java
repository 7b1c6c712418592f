/*
 * Passes each click on the inner grid straight to itemExtendListener with the same arguments; with
 * no listener set the click is dropped, and clicks never trigger a bottom-row load.
 */
package com.mb.mayboon.view;

import android.view.View;
import android.widget.AdapterView;

class RefreshGridViewItemClickListener implements
        AdapterView.OnItemClickListener {
    final RefreshGridView refreshGridView;

    RefreshGridViewItemClickListener(RefreshGridView refreshGridView) {
        this.refreshGridView = refreshGridView;
    }

    @Override
    public void onItemClick(AdapterView<?> p, View v, int position,
                            long id) {
        if (refreshGridView.itemExtendListener != null) {
            refreshGridView.itemExtendListener.onExtendItemClick(p, v, position, id);
        }
    }
}

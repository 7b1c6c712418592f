/*
 * Connects pull-to-refresh gestures on the drug price grid to DrugPrice.loadMore.
 */
package com.mb.mayboon.view;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PullRefreshListener implements OnRefreshListener2<GridView> {
    final DrugPrice price;

    PullRefreshListener(DrugPrice price) {
        this.price = price;
    }

    /**
     * Pull-down does not clear the list; both directions call the same loadMore.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        price.loadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        price.loadMore();
    }
}

/*
 * Loads more drug prices when the bottom row refreshes; the view, position and id are ignored.
 */
package com.mb.mayboon.view;

import android.view.View;

class ItemClickRefresher implements OnBottomRowRefreshListener {
    final DrugPrice price;

    ItemClickRefresher(DrugPrice price) {
        this.price = price;
    }

    @Override
    public void onBottomRowRefresh(View view, int position, long id) {
        price.loadMore();
    }
}

/*
 * Task callbacks for loading drug prices: execute appends the page given by pageCount to
 * DrugPrice's list, onSuccess ends the grid refresh, refreshes the adapter and shows the item
 * count, and onComplete marks the empty view as error.
 */
package com.mb.mayboon.view;

import com.mb.mayboon.R;
import com.mb.mayboon.api.DrugApi;
import com.mb.mayboon.task.TaskListener;

class DrugPriceLoadCallback implements TaskListener {
    final DrugPrice price;

    DrugPriceLoadCallback(DrugPrice price) {
        this.price = price;
    }

    @Override
    public void onSuccess() {
        if (price.drugList.size() <= 0) {
            price.drugGrid.setEmptyViewState(EmptyViewState.NONE);
            price.itemCount = 0;
        }
        price.drugGrid.finishRefresh();
        price.adapter.notifyDataSetChanged();
        // Overwrites the earlier 0; with 25 items the text is data_info_count formatted with 25.
        price.itemCount = price.adapter.getCount();
        if (price.itemCount == 0) {
            price.countView.setText(price.getResources().getString(R.string.message_noInfo));
        } else {
            price.countView.setText(String.format(price.getResources().getString(R.string.data_info_count), price.itemCount));
        }
    }

    @Override
    public void execute() {
        price.drugList.addAll(DrugApi.getDrugPrices(price.pageCount));
    }

    @Override
    public void onComplete() {
        price.drugGrid.setEmptyViewState(EmptyViewState.ERROR);
    }

}

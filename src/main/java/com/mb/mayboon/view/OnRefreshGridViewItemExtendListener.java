/*
 * Receives the inner grid's selections and clicks; selections arrive only while the grid has focus
 * and after highlight and bottom-row handling, clicks arrive unchanged.
 */
package com.mb.mayboon.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 扩展选择、点击接口
 */
public interface OnRefreshGridViewItemExtendListener {
    public abstract void onExtendItemSelected(AdapterView<?> p, View v,
                                              int position, long id);

    public abstract void onExtendItemClick(AdapterView<?> p, View v,
                                           int position, long id);
}

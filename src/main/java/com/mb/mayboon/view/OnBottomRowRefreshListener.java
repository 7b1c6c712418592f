/*
 * RefreshGridView calls it when the selected item lies in the same row as lastItemPosition.
 */
package com.mb.mayboon.view;

import android.view.View;

/**
 * 选中GridView底部项时的事件监听器
 */
public interface OnBottomRowRefreshListener {
    public abstract void onBottomRowRefresh(View view, int position, long id);
}

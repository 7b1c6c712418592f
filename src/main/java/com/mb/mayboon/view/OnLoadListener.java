/*
 * RefreshGridView calls onLoad on a touch, center or enter key while in AFRESH.
 */
package com.mb.mayboon.view;

/**
 * 通过点击重新加载
 */
public interface OnLoadListener {
    public abstract void onLoad();
}

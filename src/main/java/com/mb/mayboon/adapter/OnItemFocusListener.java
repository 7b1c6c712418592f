package com.mb.mayboon.adapter;

/**
 * Callback for focus changes on gallery items.
 */
public interface OnItemFocusListener {

	/**
	 * 焦点发生变化时调用
	 * 
	 * @param hasFocus
	 *            焦点是否在这个Item上
	 */
	void onFocusChanged(boolean hasFocus);
}

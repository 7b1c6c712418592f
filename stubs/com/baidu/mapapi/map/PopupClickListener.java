package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's popup click listener: index is the tapped bitmap of the popup.
 * Not the vendor's code.
 */
public interface PopupClickListener {
	void onClickedPopup(int index);
}

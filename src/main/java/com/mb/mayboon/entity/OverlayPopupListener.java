/*
 * Popup click listener holding the overlay that created it; CustomItemizedOverlay passes a new one
 * to each popup it shows.
 */
package com.mb.mayboon.entity;

import com.baidu.mapapi.map.PopupClickListener;

class OverlayPopupListener implements PopupClickListener {

	final CustomItemizedOverlay overlay;

	OverlayPopupListener(CustomItemizedOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClickedPopup(int index) {
	}
}

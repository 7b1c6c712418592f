package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.entity.UserInfo;

/**
 * Adds the drug to the favourites, unless the label already reads 已收藏 or no user is logged in.
 */
class DrugInfoCollectClickListener implements View.OnClickListener {
	final DrugInfo owner;

	DrugInfoCollectClickListener(DrugInfo owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// The text must match the string the collect callbacks set, or a drug already collected is
		// sent again.
		if (!owner.collectionButton.getText().toString().equals("已收藏") && UserInfo.instance != null) {
			owner.submitDrugInfo();
		}
	}
}

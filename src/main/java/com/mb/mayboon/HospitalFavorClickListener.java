/*
 * A tap submits the favorite only when the button text is not 已收藏 and UserInfo.instance is set;
 * otherwise the tap does nothing.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.entity.UserInfo;

/**
 * 医院收藏
 *
 */
class HospitalFavorClickListener implements View.OnClickListener{
	final HospitalInfo owner;
	
	HospitalFavorClickListener(HospitalInfo owner){
		this.owner = owner;
	}

	public void onClick(View v) {
		String favorText = owner.collectionButton.getText().toString();
		if (!favorText.equals("已收藏")) {
			if (UserInfo.instance != null) {
				owner.submitFavor();
			}
		}
	}

}

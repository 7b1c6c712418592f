/*
 * Adds the hospital to the user's favorites in the background; onSuccess closes the submit dialog
 * and relabels the button, while onComplete closes the dialog and shows a network-error retry
 * prompt.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DialogUtil;

/**
 * 收藏医院
 *
 */
class HospitalFavorCallback implements TaskListener {
	final HospitalInfo owner;
	
	HospitalFavorCallback(HospitalInfo owner){
		this.owner = owner;
	}
	
	public void onSuccess() {
		// The dialog may be absent, so it is only cancelled when set.
		if(owner.submitDialog!=null){
			owner.submitDialog.cancel();
		}
		owner.collectionButton.setText(R.string.collectioned);
	}
	
	public void execute() {
		UserApi.addFavor(ArticleType.HOSPITAL.getCode(), owner.hospitalId);
	}

	public void onComplete() {
		if(owner.submitDialog!=null){
			owner.submitDialog.cancel();
		}
		DialogUtil.showNetErrorRetry(owner);
	}

}

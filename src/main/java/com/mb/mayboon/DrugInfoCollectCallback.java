package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DialogUtil;

/**
 * Submits the drug as a favourite; on success the label reads collected, on failure a network
 * retry is offered.
 */
class DrugInfoCollectCallback implements TaskListener {
	final DrugInfo owner;

	DrugInfoCollectCallback(DrugInfo owner) {
		this.owner = owner;
	}

	public void onSuccess() {
		if (owner.progressDialog != null) {
			owner.progressDialog.cancel();
		}
		// DrugInfoCollectClickListener blocks a second submit only while the label reads 已收藏, so
		// this string must keep that text.
		owner.collectionButton.setText(R.string.collectioned);
	}

	public void execute() {
		UserApi.addFavor(ArticleType.DRUG.getCode(), owner.drugId);
	}

	/**
	 * On the failure path the label is left as it was, so the drug can be collected again.
	 */
	public void onComplete() {
		if (owner.progressDialog != null) {
			owner.progressDialog.cancel();
		}
		DialogUtil.showNetErrorRetry(owner);
	}
}

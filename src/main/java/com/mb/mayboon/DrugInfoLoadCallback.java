package com.mb.mayboon;

import com.mb.mayboon.api.DrugApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;

/**
 * Loads the drug's details and fills the sections; a failed load shows the retry state.
 */
class DrugInfoLoadCallback implements TaskListener {
	final DrugInfo owner;

	DrugInfoLoadCallback(DrugInfo owner) {
		this.owner = owner;
	}

	/**
	 * An empty map fills nothing and leaves the tab listener unset.
	 */
	public void onSuccess() {
		// The loading view is closed on every success, even when the map is empty.
		owner.loadInfoView.showOver();
		if (owner.extras.size() > 0) {
			if (DateUtil.toBoolean(owner.extras.get("IsCared"))) {
				owner.collectionButton.setText(R.string.collectioned);
			} else {
				owner.collectionButton.setText(R.string.collect);
			}
			owner.detailView.setDrugDetailDescription(owner.extras);
			owner.indicationsView.setDrugs(owner.extras);
			// The price section takes the drug id as its first argument.
			owner.priceView.setCategory(owner.drugId, owner.drugName);
			owner.detailView.clearState();
			owner.indicationsView.clearState();
			owner.priceView.clearState();
			// Focus and tab listeners are bound only after the sections have data, so tab moves
			// before a load switch nothing.
			owner.bindFocusListeners();
			owner.tabGroup.setOnCheckedChangeListener(owner.checkedListener);
		}
	}

	public void execute() {
		// 0 is used as the user id when no one is logged in.
		if (UserInfo.instance == null) {
			owner.extras = DrugApi.getDrugDetail(owner.drugId, 0);
		} else {
			owner.extras = DrugApi.getDrugDetail(owner.drugId, UserInfo.instance.getUserId());
		}
	}

	/**
	 * On the failure path the retry state is shown; its retry reruns loadData through
	 * DrugInfoRefreshHandler.
	 */
	public void onComplete() {
		owner.loadInfoView.showAfresh();
	}
}

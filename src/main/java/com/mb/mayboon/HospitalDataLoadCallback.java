package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.api.HospitalApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.view.EmptyViewState;

/**
 * 加载一页医院数据
 *
 */
class HospitalDataLoadCallback implements TaskListener {
	final HospitalData owner;
	
	HospitalDataLoadCallback(HospitalData owner){
		this.owner = owner;
	}
	
	/**
	 * The condition label shows the summary of the last search; an empty list shows the no-info state.
	 */
	public void onSuccess() {
		String condition = owner.queryParams.get("Condition");
		// An empty or missing summary leaves the label as it was; it is never hidden here.
		if (condition != null && condition.length() > 0) {
			owner.conditionView.setVisibility(View.VISIBLE);
			owner.conditionView.setText(condition);
		}
		if (owner.listData.size() <= 0) {
			owner.dataGrid.setEmptyViewState(EmptyViewState.NONE);
		}
		owner.dataGrid.finishRefresh();
		owner.adapter.notifyDataSetChanged();
	}
	
	/**
	 * Uses the keyword, grade and distance of the last search (none before the first), around the
	 * user's stored location.
	 */
	public void execute() {
		// Results are appended; a new search clears listData and resets pageInfo before its first
		// page.
		owner.listData.addAll(HospitalApi.getHospitals(owner.keyword,
				DateUtil.toInteger(owner.queryParams.get("GradeId")),
				UserInfo.defaultAmount, UserInfo.defaultRate,
				DateUtil.toInteger(owner.queryParams.get("Distance")),
				owner.pageInfo));
	}
	
	/**
	 * On failure an empty list shows the error state; otherwise the page is rolled back so that the
	 * failed page is asked for again.
	 */
	public void onComplete() {
		if (owner.listData.size() <= 0) {
			owner.dataGrid.setEmptyViewState(EmptyViewState.ERROR);
		} else {
			owner.pageInfo.previousPage();
			owner.dataGrid.finishRefresh();
		}
	}

}

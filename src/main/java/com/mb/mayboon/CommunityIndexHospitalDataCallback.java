/*
 * Adds the community recommendations, fetched with the default amount and rate from UserInfo, to
 * the owner's recommendList; onSuccess redraws the list and starts its auto scroll, and onComplete
 * does nothing.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.HomeApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;

class CommunityIndexHospitalDataCallback implements TaskListener{
final CommunityIndex owner;
	CommunityIndexHospitalDataCallback(CommunityIndex owner)
	{
		this.owner=owner;
	}
	@Override
	public void onSuccess() {		
		owner.recommendAdapter.notifyDataSetChanged();
		owner.timerSlideListView.startAutoScroll();
	}
	@Override
	public void execute() {
		owner.recommendList.addAll(HomeApi.getCommunityRecommend(UserInfo.defaultAmount, UserInfo.defaultRate));
	}
	@Override
	public void onComplete() {
		
	}

}

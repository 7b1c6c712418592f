/*
 * Adds the homepage rows from HomeApi.getHomepage for the owner's community and page to majorList;
 * onSuccess then starts the recommendation load, hides the loading view and redraws the major
 * grid, and onComplete does nothing.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.HomeApi;
import com.mb.mayboon.task.TaskListener;

class CommunityIndexArticleDataCallback implements TaskListener{
final CommunityIndex owner;
	CommunityIndexArticleDataCallback(CommunityIndex owner)
	{
		this.owner=owner;
	}
	@Override
	public void onSuccess() {
		owner.loadRecommendData();
		owner.loadInfoView.showOver();	
		owner.majorAdapter.notifyDataSetChanged();
	}
	@Override
	public void execute() {
		owner.majorList.addAll(HomeApi.getHomepage(owner.communityId, owner.pageInfo));
		

	}
	@Override
	public void onComplete() {
		
	}

}

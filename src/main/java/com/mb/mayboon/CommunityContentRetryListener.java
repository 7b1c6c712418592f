/*
 * Reloads the owner's content each time the attached view asks for a load, by calling loadData.
 */
package com.mb.mayboon;

import com.mb.mayboon.view.OnLoadListener;

class CommunityContentRetryListener implements OnLoadListener{
final CommunityContentList owner;
	CommunityContentRetryListener(CommunityContentList owner)
	{
		this.owner=owner;
	}
	@Override
	public void onLoad() {		
		owner.loadData();
	}

}

/*
 * Runs the owner's loadRecommendData for every message it receives, whatever its what code.
 */
package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

class CommunityIndexHandler extends Handler{
final CommunityIndex owner;
	CommunityIndexHandler(CommunityIndex owner)
	{
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		owner.loadRecommendData();
	}
}

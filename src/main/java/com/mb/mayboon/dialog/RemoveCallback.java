/*
 * A task that calls VideoApi.fetchPlayCountInfo for itemId. Its result is discarded, and onSuccess
 * and onComplete do nothing.
 */
package com.mb.mayboon.dialog;

import com.mb.mayboon.api.VideoApi;
import com.mb.mayboon.task.TaskListener;

class RemoveCallback implements TaskListener
{
	private final int itemId;
	final PlaybillDialog videoList;

	
	RemoveCallback(PlaybillDialog videoList, int itemId)
	{
		this.videoList = videoList;
		this.itemId = itemId;
	}

	@Override
	public void execute()
	{
		VideoApi.fetchPlayCountInfo(itemId);
	}

	@Override
	public void onSuccess()
	{
	}

	@Override
	public void onComplete()
	{
	}

}

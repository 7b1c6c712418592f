/*
 * Loads the program list for videoList.typeId into playbills on the worker thread, then picks a
 * row to select. When itemId is positive, it picks the row whose VideoInfoId matches. Otherwise it
 * picks the first row with the PlayList category. Index 0 is used if nothing matches.
 */
package com.mb.mayboon.dialog;

import com.mb.mayboon.api.VideoApi;
import com.mb.mayboon.entity.ShowcaseList;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;

class PlaylistCallback implements TaskListener
{
	final PlaybillDialog videoList;

	PlaylistCallback(final PlaybillDialog videoList)
	{
		this.videoList = videoList;
	}

	@Override
	public void execute()
	{
		// Rows are appended to whatever playbills already holds.
		videoList.playbills.addAll(VideoApi.fetchVideoProgramList(videoList.typeId));
	}

	@Override
	public void onSuccess()
	{
		if (videoList.playbills.size() > 0)
		{
			final int selectIndex;
			if (videoList.itemId > 0)
			{
				// Stays 0 when no row matches; for example, itemId 42 found at row 5 gives
				// selectIndex(5).
				int index = 0;
				for (int i = 0; i < videoList.playbills.size(); i++)
				{
					final int id = DateUtil.toInteger(videoList.playbills.get(i).get("VideoInfoId"));
					if (id == videoList.itemId)
					{
						index = i;
						break;
					}
				}
				selectIndex = index;
			}
			else
			{
				// 默认选中第一个播放列表项
				int index = 0;
				for (int i = 0; i < videoList.playbills.size(); i++)
				{
					final int category = DateUtil.toInteger(videoList.playbills.get(i).get("Category"));
					if (category == ShowcaseList.PlayList.getCode())
					{
						index = i;
						break;
					}
				}
				selectIndex = index;
			}
			videoList.selectIndex(selectIndex);
		}
	}

	@Override
	public void onComplete()
	{
	}

}

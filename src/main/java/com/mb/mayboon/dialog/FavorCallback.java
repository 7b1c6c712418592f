package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.task.TaskListener;

/**
 * Toggles the favourite for one video: favored true deletes it, false adds it.
 */
class FavorCallback implements TaskListener
{
	private final boolean favored;
	private final int videoId;
	final PlaybillDialog videoList;

	FavorCallback(PlaybillDialog videoList, boolean favored, int videoId)
	{
		this.videoList = videoList;
		this.favored = favored;
		this.videoId = videoId;
	}

	@Override
	public void execute()
	{
		if (favored)
		{
			UserApi.deleteFavor(ArticleType.Video.getCode(), videoId);
		}
		else
		{
			UserApi.addFavor(ArticleType.Video.getCode(), videoId);
		}
	}

	@Override
	public void onSuccess()
	{
		// Turns the adapter position into a visible child index, for example currentIndex 7 with
		// first visible 5 gives child 2.
		final int position = videoList.currentIndex - videoList.listView.getFirstVisiblePosition();
		final View view = videoList.listView.getChildAt(position);
		// The data is updated even when the row is scrolled out of view; only the label needs the
		// row.
		videoList.playbills.get(videoList.currentIndex).put("IsFavor", favored ? "0" : "1");
		if (view != null)
		{
			final TextView tvColl = (TextView) view.findViewById(R.id.tvColletion);
			if (favored)
			{
				tvColl.setText(R.string.collection);
				tvColl.setCompoundDrawablesWithIntrinsicBounds(null, null,
						videoList.leftDrawable, null);
			}
			else
			{
				tvColl.setText(R.string.collectioned);
				tvColl.setCompoundDrawablesWithIntrinsicBounds(null, null,
						videoList.rightDrawable, null);
			}
		}
		// Set after every success, whether or not the row was visible.
		videoList.favorPending = true;
	}

	@Override
	public void onComplete()
	{
		// A failed request frees the guard too, so the favourite can be toggled again.
		videoList.favorPending = true;
	}
}

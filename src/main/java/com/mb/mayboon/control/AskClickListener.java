/*
 * Forwards a click to the owning recommend info's transferListener as an ASK article selection,
 * passing the stored id and an empty keyword.
 */
package com.mb.mayboon.control;

import android.view.View;

import com.mb.mayboon.entity.ArticleType;

class AskClickListener implements View.OnClickListener
{
	final Player_RecommendInfo recommendInfo;
	private final int id;

	AskClickListener(Player_RecommendInfo recommendInfo, int id)
	{
		this.recommendInfo = recommendInfo;
		this.id = id;
	}

	@Override
	public void onClick(View view)
	{
		recommendInfo.transferListener.onRecommendSelected(ArticleType.ASK.getCode(), id, "");
	}
}

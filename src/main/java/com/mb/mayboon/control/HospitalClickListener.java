package com.mb.mayboon.control;

import android.view.View;

import com.mb.mayboon.entity.ArticleType;

/**
 * Passes a click on a hospital entry to the recommend listener with its id and keyword.
 */
class HospitalClickListener implements View.OnClickListener
{
	final Player_RecommendInfo recommendInfo;
	private final int id;
	private final String keyword;

	HospitalClickListener(Player_RecommendInfo recommendInfo, int id, String keyword)
	{
		this.recommendInfo = recommendInfo;

		this.id = id;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View view)
	{
		recommendInfo.transferListener.onRecommendSelected(ArticleType.HOSPITAL.getCode(), id, keyword);
	}
}

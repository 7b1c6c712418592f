package com.mb.mayboon.control;

import android.view.View;

import com.mb.mayboon.entity.ArticleType;

/**
 * Passes a click on a drug entry to the recommend listener with its index and keyword.
 */
class DrugClickListener implements View.OnClickListener
{
	final Player_RecommendInfo recommendInfo;
	private final int index;
	private final String keyword;

	DrugClickListener(Player_RecommendInfo recommendInfo, int index, String keyword)
	{
		this.recommendInfo = recommendInfo;

		this.index = index;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View view)
	{
		recommendInfo.transferListener.onRecommendSelected(ArticleType.DRUG.getCode(), index, keyword);
	}
}

package com.mb.mayboon.control;

/**
 * articleType holds an ArticleType code. id is the id of the clicked entry.
 */
public interface OnRecommendListener
{
	void onRecommendSelected(int articleType, int id, String keyword);
}

package com.mb.mayboon.control;

/**
 * articleType holds an ArticleType code. index is the position of the clicked entry.
 */
public interface OnRecommendListener
{
	void onRecommendSelected(int articleType, int index, String keyword);
}

/*
 * Loads one article in the background by articleId into owner.extraData, then fills the owner's
 * title, web view and hot-article list from it; onComplete puts the loading view into its reload
 * state.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.ArticleApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.JsonUtil;

/**
 * 加载文章的回调
 *
 */
class ArticleInfoCallback implements TaskListener{
	final ArticleInfo owner;
	
	ArticleInfoCallback(ArticleInfo owner){
		this.owner = owner;
	}

	public void onSuccess() {
		owner.loadInfoView.showOver();
		owner.siteView.setTitle(owner.extraData.get("Title"));
		String contentStr = owner.extraData.get("Content");
		owner.webView.loadDataWithBaseURL(null, contentStr, "text/html", "UTF-8", null);
		owner.onTagsLoaded(JsonUtil.parseNestedList(owner.extraData, "HotArticles"));
	}

	public void execute() {
		// onSuccess reads only what this stores, so it depends on this step having run first.
		owner.extraData = ArticleApi.getArticle(owner.articleId);
	}

	public void onComplete() {
		owner.loadInfoView.showAfresh();
	}
	

}

/*
 * Loads one page of content for the owner in execute and merges it into the owner's contentList in
 * onSuccess, while onComplete sets the grid's error or retry state. execute picks the query with
 * the same precedence as the click listener: question tag, then test category, then info type
 * matched against the ArticleType codes, always passing the owner's pageInfo. Every fetched row is
 * tagged with an InfoTypeId so each row carries its own kind. The owner's contentList, gridView,
 * adapter and pageInfo are the state shared between these calls.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.ArticleApi;
import com.mb.mayboon.api.QuestionApi;
import com.mb.mayboon.api.TestSubjectApi;
import com.mb.mayboon.api.VideoApi;
import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.LogUtil;
import com.mb.mayboon.view.EmptyViewState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CommunityContentDataCallback implements TaskListener{
final CommunityContentList owner;
	/** The rows execute fetched; onSuccess adds them to contentList on the UI thread. */
	private final List<Map<String,String>> page=new ArrayList<Map<String,String>>();
	CommunityContentDataCallback(CommunityContentList owner)
	{
		this.owner=owner;
	}
	@Override
	public void onSuccess() {
		owner.contentList.addAll(page);
		// size() is never below zero, so this is true only when nothing has been loaded at all.
		if(owner.contentList.size()<=0){
			owner.gridView.setEmptyViewState(EmptyViewState.NONE);
		}		
		LogUtil.log("datalist:"+owner.contentList);
		owner.gridView.finishRefresh();
		// The adapter is told to redraw last, after the list and the empty state are settled.
		owner.adapter.notifyDataSetChanged();
	}
	@Override
	public void execute() {
		LogUtil.log("CommunityId:"+owner.communityId+
				"; InfoTypeId:"+owner.infoTypeId+"; TestCategoryId:"+owner.testCategoryId);
		if(owner.questionTagId>0)
		{
			// The tag query does not use communityId.
			List<Map<String,String>> tempList=QuestionApi.getQuestionsByTag(owner.questionTagId,owner.pageInfo);
			for(Map<String,String> item:tempList)
			{
				// InfoTypeId is stored as a decimal string so it can be read back with
				// DateUtil.toInteger like the other row fields.
				item.put("InfoTypeId", String.valueOf(ArticleType.ASK.getCode()));
			}
			page.addAll(tempList);
		}else if(owner.testCategoryId>0)
		{
			List<Map<String, String>> tempList=TestSubjectApi.getTestSubjects(owner.testCategoryId, owner.pageInfo);
			for(Map<String,String> item:tempList)
			{
				item.put("InfoTypeId", String.valueOf(ArticleType.TEST.getCode()));
			}
			page.addAll(tempList);

		}else if(owner.infoTypeId>0)
		{
			if(owner.infoTypeId==ArticleType.Article.getCode())
			{
				List<Map<String,String>> tempList=ArticleApi.getArticles(owner.communityId,owner.pageInfo);
				for(Map<String,String> item:tempList)
				{
					item.put("InfoTypeId", String.valueOf(ArticleType.Article.getCode()));
				}
				page.addAll(tempList);
			}else if(owner.infoTypeId==ArticleType.TEST.getCode())
			{
				// In this branch the community id, not a test category id, is passed to
				// getTestSubjects.
				List<Map<String,String>> tempList=TestSubjectApi.getTestSubjects(owner.communityId,owner.pageInfo);
				for(Map<String,String> item:tempList)
				{
					item.put("InfoTypeId", String.valueOf(ArticleType.TEST.getCode()));
				}
				page.addAll(tempList);
			}else if(owner.infoTypeId==ArticleType.ASK.getCode())
			{
				List<Map<String,String>> tempList=QuestionApi.getQuestions(owner.communityId,owner.pageInfo);
				for(Map<String,String> item:tempList)
				{
					item.put("InfoTypeId", String.valueOf(ArticleType.ASK.getCode()));
				}
				page.addAll(tempList);
			}else if(owner.infoTypeId==ArticleType.Video.getCode())
			{
				List<Map<String,String>> tempList=VideoApi.fetchSpecialVideos(owner.communityId, owner.pageInfo);
				for(Map<String,String> item:tempList)
				{
					item.put("InfoTypeId", String.valueOf(ArticleType.Video.getCode()));
				}
				page.addAll(tempList);
			}
		}
	}
	@Override
	public void onComplete() {
		// ERROR is set first and is replaced by AFRESH when the list is empty; when rows are
		// already shown, pageInfo.previousPage() is called and the refresh indicator is closed,
		// leaving the list as it is.
		owner.gridView.setEmptyViewState(EmptyViewState.ERROR);
		if(owner.contentList.size()<=0){
			owner.gridView.setEmptyViewState(EmptyViewState.AFRESH);
		}
		else {
			owner.pageInfo.previousPage();
			owner.gridView.finishRefresh();
		}
	}
}

/*
 * Opens a detail screen for a tapped row of the owner's content list, picking the target activity
 * and the row keys from the owner's filter ids. A question tag id above zero wins over a test
 * category id, which wins over an info type id; inside the info type branch the id is compared
 * with the ArticleType codes. Each branch reads the row's id with DateUtil.toInteger and passes it
 * as an Intent extra, with the title added for articles and tests. If no filter id is above zero,
 * or the info type matches none of the four codes, the click does nothing.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.util.DateUtil;

import java.util.Map;

class CommunityContentClickListener implements OnItemClickListener{
final CommunityContentList owner;
	CommunityContentClickListener(CommunityContentList owner)
	{
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The order of these checks must match the data callback, because the keys read from each
		// row depend on which query filled contentList.
		if(owner.questionTagId>0)
		{
			Intent intent=new Intent(owner,AskInfo.class);
			// position is used directly as an index into contentList, so the rows shown must be
			// contentList in the same order.
			intent.putExtra("AskId",DateUtil.toInteger(owner.contentList.get(position).get("QuestionId")));
			owner.startActivity(intent);
		}else if(owner.testCategoryId>0)
		{
			// Tests reached by category open the same screen with the same keys as tests reached
			// by info type below.
			Intent intent=new Intent(owner,TestQuestions.class);
			intent.putExtra("TestSubjectId", DateUtil.toInteger(owner.contentList.get(position).get("TestSubjectId")));
			intent.putExtra("Title", owner.contentList.get(position).get("Title"));
			owner.startActivity(intent);
		}else if(owner.infoTypeId>0)
		{
			if(owner.infoTypeId==ArticleType.Article.getCode())
			{
				Intent intent=new Intent(owner,ArticleInfo.class);
				intent.putExtra("ArticleId", DateUtil.toInteger(owner.contentList.get(position).get("ArticleId")));
				intent.putExtra("Title", owner.contentList.get(position).get("Title"));
				owner.startActivity(intent);
			}else if(owner.infoTypeId==ArticleType.TEST.getCode())
			{
				Intent intent=new Intent(owner,TestQuestions.class);
				intent.putExtra("TestSubjectId", DateUtil.toInteger(owner.contentList.get(position).get("TestSubjectId")));
				intent.putExtra("Title", owner.contentList.get(position).get("Title"));
				owner.startActivity(intent);
			}else if(owner.infoTypeId==ArticleType.ASK.getCode())
			{
				// Question rows keep their id under QuestionId, and it is sent on as AskId.
				Intent intent=new Intent(owner,AskInfo.class);
				intent.putExtra("AskId", DateUtil.toInteger(owner.contentList.get(position).get("QuestionId")));
				owner.startActivity(intent);
			}else if(owner.infoTypeId==ArticleType.Video.getCode())
			{
				// Video rows keep their id under VideoInfoId, and it is sent on as VideoId.
				Intent intent=new Intent(owner,PlayerActivity.class);
				intent.putExtra("VideoId", DateUtil.toInteger(owner.contentList.get(position).get("VideoInfoId")));
				owner.startActivity(intent);
			}
		}
	}
}

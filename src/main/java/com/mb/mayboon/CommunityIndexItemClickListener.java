/*
 * Opens the detail screen for a tapped homepage row in majorList, choosing the target from the
 * row's own InfoTypeId rather than from any filter id. Articles and tests are opened with their id
 * and title, questions and videos with their id only. Rows whose type matches none of the four
 * ArticleType codes are ignored.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.util.DateUtil;

class CommunityIndexItemClickListener implements OnItemClickListener{
final CommunityIndex owner;
	CommunityIndexItemClickListener(CommunityIndex owner)
	{
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The type is read per row, so one list can mix articles, tests, questions and videos.
		int infoTypeId=DateUtil.toInteger(owner.majorList.get(position).get("InfoTypeId"));				
		if(infoTypeId==ArticleType.Article.getCode())
		{
			Intent intent=new Intent(owner,ArticleInfo.class);
			intent.putExtra("ArticleId", DateUtil.toInteger(owner.majorList.get(position).get("ArticleId")));
			intent.putExtra("Title", owner.majorList.get(position).get("Title"));
			owner.startActivity(intent);
		}else if(infoTypeId==ArticleType.TEST.getCode())
		{
			Intent intent=new Intent(owner,TestQuestions.class);
			intent.putExtra("TestSubjectId", DateUtil.toInteger(owner.majorList.get(position).get("TestSubjectId")));
			intent.putExtra("Title", owner.majorList.get(position).get("Title"));
			owner.startActivity(intent);
		}else if(infoTypeId==ArticleType.ASK.getCode())
		{
			Intent intent=new Intent(owner,AskInfo.class);
			// Question rows keep their id under QuestionId, and it is sent on as AskId.
			intent.putExtra("AskId", DateUtil.toInteger(owner.majorList.get(position).get("QuestionId")));
			owner.startActivity(intent);
		}else if(infoTypeId==ArticleType.Video.getCode())
		{
			Intent intent=new Intent(owner,PlayerActivity.class);
			// Video rows keep their id under VideoInfoId, and it is sent on as VideoId.
			intent.putExtra("VideoId", DateUtil.toInteger(owner.majorList.get(position).get("VideoInfoId")));
			owner.startActivity(intent);
		}
	}
}

/*
 * When a tag on the AskInfo screen is clicked, this opens the community content list filtered by
 * that tag. It passes the tag id as QuestionTagId and a title that contains the tag name, then
 * closes AskInfo.
 */
package com.mb.mayboon;

import android.content.Intent;

import com.mb.mayboon.control.OnTagClickListener;

// 单击标签后，将转向带标签参数的问答列表
class AskTagSelectListener implements OnTagClickListener {

	final AskInfo owner;
	
	AskTagSelectListener(AskInfo owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTagSelected(int tagId, String tagName) {
		Intent intent = new Intent(this.owner, CommunityContentList.class);
		intent.putExtra("QuestionTagId", tagId);
		intent.putExtra("Title", "问答列表（" + tagName + "）");
		this.owner.startActivity(intent);
		this.owner.finish();
	}

}

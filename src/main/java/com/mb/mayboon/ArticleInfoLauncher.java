package com.mb.mayboon;

import android.content.Intent;

import com.mb.mayboon.control.OnTagClickListener;

// 单击相关文章标签后，打开该文章
class ArticleInfoLauncher implements OnTagClickListener {

	final ArticleInfo owner;

	ArticleInfoLauncher(ArticleInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onTagSelected(int tagId, String tagName) {
		// The tag id is the related article's ArticleId; the next article replaces this screen.
		Intent intent = new Intent(owner, ArticleInfo.class);
		intent.putExtra("ArticleId", tagId);
		intent.putExtra("Title", tagName);
		owner.startActivity(intent);
		// Finishing this screen keeps one article on the back stack instead of a chain of related
		// articles.
		owner.finish();
	}

}

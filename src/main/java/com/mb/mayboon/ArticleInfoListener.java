/*
 * Implements SimpleCallback so that each onDone call reloads the held ArticleInfo's data through
 * its loadData method.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

class ArticleInfoListener implements SimpleCallback {
    final ArticleInfo articleInfo;

    ArticleInfoListener(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    @Override
    public void onDone() {
        articleInfo.loadData();
    }
}

/*
 * A WebView client for article pages: returning true from shouldOverrideUrlLoading tells the
 * WebView the link is already handled, so the page on screen stays loaded.
 */
package com.mb.mayboon;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Override 的webview client 实现类
 * 
 */

class ArticleWebViewClient extends WebViewClient {
    final ArticleInfo articleInfo;

    ArticleWebViewClient(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    // 直接返回true，拦截网页中的所有链接跳转，不打开任何链接
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return true;
    }

}

/*
 * Shows one article in a WebView with a row of related-article tags underneath. The article id and
 * title come from the launching intent. A ProgressThread with ArticleInfoCallback fetches the data
 * while LoadInfoView shows progress. onTagsLoaded converts the related articles into tag entries
 * and points D-pad focus from the page to the first tag.
 */
package com.mb.mayboon;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.control.TagsFlow;
import com.mb.mayboon.control.TopSiteView;
import com.mb.mayboon.task.ProgressThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleInfo extends BaseActivity {

    TopSiteView siteView;
    LoadInfoView loadInfoView;
    WebView webView;
    /**
     * 0 when the intent has no "ArticleId" extra.
     */
    int articleId;
    private String articleTitle;
    private TagsFlow tagsFlow;
    Map<String,String> extraData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articleinfo);
        initViews();
        loadData();
    }

    private void initViews() {
        articleId = getIntent().getIntExtra("ArticleId", 0);
        articleTitle = getIntent().getStringExtra("Title");
        loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
        loadInfoView.setOnLoadListener(new ArticleInfoListener(this));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new ArticleWebViewClient(this));
        // The page is scaled as if designed 1280 pixels wide. Scale percent = widthPixels / 1280 ×
        // 100, truncated. For example, 1920 gives 150, 1280 gives 100 and 720 gives 56.
        webView.setInitialScale((int) (dm.widthPixels / 1280.0F * 100.0F));
        // A transparent page lets the activity background show through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        siteView = (TopSiteView) findViewById(R.id.site);
        siteView.setTitle(articleTitle);
        tagsFlow = (TagsFlow) findViewById(R.id.tf);
        tagsFlow.setOnTagListener(new ArticleInfoLauncher(this));
    }

    final void loadData() {
        ProgressThread progressThread = new ProgressThread(this);
        progressThread.setListener(new ArticleInfoCallback(this));
        progressThread.start();
        loadInfoView.startLoading();
    }

    /**
     * Each related article becomes a tag: its "ArticleId" becomes "TagId" and its "Title" becomes
     * "TagName". An empty list yields an empty tag row.
     */
    final void onTagsLoaded(List<Map<String,String>> tagsList) {
        List<Map<String,String>> tagsFlowList = new ArrayList<Map<String,String>>();
        Map<String,String> map ;
        for (Map<String,String> related : tagsList) {
            map = new HashMap<String, String>();
            map.put("TagId",related.get("ArticleId"));
            map.put("TagName",related.get("Title"));
            tagsFlowList.add(map);
        }
        tagsFlow.setTagData(tagsFlowList);
        addFocusListeners();
        // Down, left and right from the page all move focus to the first tag button.
        webView.setNextFocusDownId(tagsFlow.firstButtonId);
        webView.setNextFocusLeftId(tagsFlow.firstButtonId);
        webView.setNextFocusRightId(tagsFlow.firstButtonId);
    }
}

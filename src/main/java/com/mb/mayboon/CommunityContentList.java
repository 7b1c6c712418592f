/*
 * Lists content items of a community in a three-column RefreshGridView, a page at a time. Intent
 * extras choose the community, info type, test category and question tag, and default to 0 when
 * absent. loadData starts a ProgressThread whose CommunityContentDataCallback delivers the data.
 * loadMoreOrRefresh either moves pageInfo to the next page and loads it, or ends the grid's
 * refresh when no pages remain.
 */
package com.mb.mayboon;

import android.os.Bundle;

import com.mb.mayboon.adapter.CommunityInfoAdapter;
import com.mb.mayboon.control.TopSiteView;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityContentList extends BaseActivity {
    int communityId, infoTypeId, testCategoryId;

    private int paddingTop, paddingBottom, paddingLeft, paddingRight;
    private String title;

    /**
     * Handed to CommunityInfoAdapter in initData as the grid's item data.
     */
    List<Map<String, String>> contentList = new ArrayList<Map<String, String>>();

    /**
     * Tracks the current page and page count. loadMoreOrRefresh compares them before asking for
     * more.
     */
    Paginator pageInfo = new Paginator();

    private TopSiteView siteView;
    CommunityInfoAdapter adapter;
    RefreshGridView gridView;
    int questionTagId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_content_list);
        // initDimens must run first, because initData passes the padding fields to
        // setFocusedBorderBounds. Swapping the calls would pass four zeros.
        initDimens();
        initData();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initDimens() {
        addFocusListeners();
        paddingLeft = getResources().getDimensionPixelSize(R.dimen.fb_padingleft_item_community_major);
        paddingRight = getResources().getDimensionPixelSize(R.dimen.fb_padingright_item_community_major);
        paddingTop = getResources().getDimensionPixelSize(R.dimen.fb_padingtop_item_community_major);
        paddingBottom = getResources().getDimensionPixelSize(R.dimen.fb_padingbottom_item_community_major);
    }

    private void initData() {
        communityId = getIntent().getIntExtra("CommunityId", 0);
        infoTypeId = getIntent().getIntExtra("CommunityData_InfpTypeId", 0);
        testCategoryId = getIntent().getIntExtra("TestCategoryId", 0);
        questionTagId = getIntent().getIntExtra("QuestionTagId", 0);
        title = getIntent().getStringExtra("Title");
        siteView = (TopSiteView) findViewById(R.id.site);
        siteView.setTitle(title);
        adapter = new CommunityInfoAdapter(this, contentList);

        gridView = (RefreshGridView) findViewById(R.id.ldvData);
        gridView.setNumOfColumn(3);
        gridView.setFocusedBorderBounds(focusManager, paddingLeft, paddingRight, paddingTop, paddingBottom);
        // Pull-to-refresh is wired only in touch mode. With a D-pad, the bottom-row selection
        // listener below drives loading more.
        if (gridView.isInTouchMode()) {
            gridView.setOnRefreshListener(new CommunityRefreshListener(this));
        }
        gridView.setOnItemSelectedBottomRowRefreshListener(new CommunityContentBottomRowListener(this));
        gridView.setOnItemClickListener(new CommunityContentClickListener(this));
        gridView.setOnLoadListener(new CommunityContentRetryListener(this));
        // The inner GridView also gets 3 columns, the same count given to setNumOfColumn above.
        gridView.gridView.setNumColumns(3);
        gridView.gridView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
        gridView.gridView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright), 0);
        // Spacings are in pixels, not density-scaled dimensions.
        gridView.gridView.setHorizontalSpacing(10);
        gridView.gridView.setVerticalSpacing(10);
        gridView.gridView.setAdapter(adapter);
    }

    /**
     * Example: on page 2 of 3, the page advances to 3 and is loaded. On page 3 of 3, only
     * finishRefresh runs, so the refresh indicator ends with no request.
     */
    final void loadMoreOrRefresh() {
        if (pageInfo.getCurrentPage() < pageInfo.getPageCount()) {
            pageInfo.nextPage();
            loadData();
        } else {
            gridView.finishRefresh();
        }
    }

    /**
     * Unlike the other screens' loaders, this one starts no loading indicator.
     */
    protected void loadData() {
        ProgressThread progressThread = new ProgressThread(this);
        progressThread.setListener(new CommunityContentDataCallback(this));
        progressThread.start();
    }
}

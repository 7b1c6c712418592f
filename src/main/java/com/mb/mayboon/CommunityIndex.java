/*
 * Community home screen with two focusable panes. On the left, a two-column SlideGridView lists
 * major articles. On the right, an auto-scrolling TimerSlideListView lists recommended hospitals
 * and doctors. onCreate reads dimensions, builds both panes and starts the article load with a
 * progress indicator. The recommendations load through the separate loadRecommendData.
 * dispatchKeyEvent moves D-pad focus from the grid's right column into the list and opens the
 * community menu on MENU. onResume and onPause start and stop the list's auto-scroll when it has
 * items.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.mb.mayboon.adapter.CommunityInfoAdapter;
import com.mb.mayboon.adapter.HospitalDoctorAdapter;
import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.control.SlideGridView;
import com.mb.mayboon.control.TimerSlideListView;
import com.mb.mayboon.control.TopSiteView;
import com.mb.mayboon.dialog.CommunityMenuDialog;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityIndex extends BaseActivity {

    LoadInfoView loadInfoView;
    SlideGridView slideGridView;
    TimerSlideListView timerSlideListView;
    CommunityInfoAdapter majorAdapter;
    HospitalDoctorAdapter recommendAdapter;
    /**
     * Filled in initDimens from dimension resources before any view is built, since onCreate calls
     * initDimens before initViews.
     */
    int paddingLeftMajor, paddingRightMajor, paddingTopMajor, paddingBottomMajor, paddingLeftRecommend, paddingRightRecommend,
            paddingTopRecommend, paddingBottomRecommend;
    private String communityName;
    private TopSiteView siteView;
    private CommunityMenuDialog menuDialog;

    /**
     * Backs majorAdapter for the grid.
     */
    List<Map<String, String>> majorList = new ArrayList<Map<String, String>>();
    /**
     * Backs recommendAdapter for the list.
     */
    List<Map<String, String>> recommendList = new ArrayList<Map<String, String>>();
    int communityId;

    Paginator pageInfo = new Paginator();
    private Handler refreshHandler = new CommunityIndexHandler(this);
    /**
     * Created at construction, so it already exists when initMajor and initRecommend give this one
     * instance to both panes.
     */
    View.OnFocusChangeListener focusListener = new CommunityIndexFocusListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_index);
        initDimens();
        initViews();
        // Only the article data is requested here. The recommendation data has its own entry
        // point, loadRecommendData.
        loadMajorData();
    }

    private void initDimens() {
        addFocusListeners();
        paddingLeftMajor = getResources().getDimensionPixelSize(R.dimen.fb_padingleft_item_community_major);
        paddingRightMajor = getResources().getDimensionPixelSize(R.dimen.fb_padingright_item_community_major);
        paddingTopMajor = getResources().getDimensionPixelSize(R.dimen.fb_padingtop_item_community_major);
        paddingBottomMajor = getResources().getDimensionPixelSize(R.dimen.fb_padingbottom_item_community_major);
        paddingLeftRecommend = getResources().getDimensionPixelSize(R.dimen.fb_padingleft_item_community_recommend);
        paddingRightRecommend = getResources().getDimensionPixelSize(R.dimen.fb_padingright_item_community_recommend);
        paddingTopRecommend = getResources().getDimensionPixelSize(R.dimen.fb_padingtop_item_community_recommend);
        paddingBottomRecommend = getResources().getDimensionPixelSize(R.dimen.fb_padingbottom_item_community_recommend);
    }

    private void initViews() {

        loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
        communityId = getIntent().getIntExtra("CommunityId", 0);
        communityName = getIntent().getStringExtra("CommunityName");
        siteView = (TopSiteView) findViewById(R.id.site);
        siteView.setTitle(communityName);
        // Built once with the community id and name, so every MENU press shows this same dialog
        // instance.
        menuDialog = new CommunityMenuDialog(this, communityId, communityName);
        slideGridView = (SlideGridView) findViewById(R.id.sgvCommunityMajor);
        timerSlideListView = (TimerSlideListView) findViewById(R.id.tslvRecommend);
        initMajor();
        initRecommend();
    }

    private void initRecommend() {
        recommendAdapter = new HospitalDoctorAdapter(this, recommendList);
        timerSlideListView.setOnFocusChangeListener(focusListener);
        timerSlideListView.setAdapter(recommendAdapter);
        timerSlideListView.setOnItemSelectedListener(new CommunityIndexSpinnerListener(this));
        timerSlideListView.setOnItemClickListener(new CommunityIndexHospitalDoctorClickListener(this));
    }

    private void initMajor() {
        majorAdapter = new CommunityInfoAdapter(this, majorList);
        slideGridView.setOnFocusChangeListener(focusListener);
        // dispatchKeyEvent reads this column count back through getNumColumns to find the
        // right-hand column.
        slideGridView.setNumColumns(2);
        slideGridView.setSlideRows(2);
        slideGridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.item_community_major_spacing));
        slideGridView.setAdapter(majorAdapter);
        slideGridView.setOnItemSelectedListener(new CommunityIndexSelectionListener(this));
        slideGridView.setOnItemClickListener(new CommunityIndexItemClickListener(this));
    }

    public void loadMajorData() {
        ProgressThread progressThread = new ProgressThread(this);
        progressThread.setListener(new CommunityIndexArticleDataCallback(this));
        progressThread.start();
        loadInfoView.startLoading();
    }

    public void loadRecommendData() {
        ProgressThread progressThread = new ProgressThread(this);
        progressThread.setListener(new CommunityIndexHospitalDataCallback(this));
        progressThread.start();
    }

    /**
     * Only ACTION_DOWN is inspected. Key-up events and all other keys go straight to the default
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    // While the grid reports not idle, right presses are consumed and dropped, so
                    // focus cannot leave the grid then.
                    if (!slideGridView.getIdle()) {
                        return true;
                    }
                    // (position + 1) % columns == 0 means the right-hand column. For example, with
                    // 2 columns, positions 1 and 3 move focus to the list. getCurrentFocus can
                    // return null, when nothing has the focus.
                    if (getCurrentFocus() != null && getCurrentFocus().getId() == slideGridView.getId()
                            && ((slideGridView.getSelectedItemPosition() + 1) % slideGridView.getNumColumns()) == 0) {
                        // The press is consumed even when the list is busy, so in that case
                        // nothing moves. requestFocusFromTouch also leaves touch mode, so focus
                        // can land even when the screen was last touched.
                        if (timerSlideListView.getIdle()) {
                            timerSlideListView.requestFocus();
                            timerSlideListView.requestFocusFromTouch();
                        }
                        return true;
                    }
                    // For any other grid position or focused view, default focus search handles
                    // the right key.
                    break;
                }
                // Each ACTION_DOWN, including key repeats, calls show on the same dialog.
                case KeyEvent.KEYCODE_MENU: {
                    menuDialog.show();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With an empty list, auto-scroll is not started here.
        if (timerSlideListView != null && timerSlideListView.getCount() > 0) {
            timerSlideListView.startAutoScroll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping in onPause pairs with starting in onResume, so the list does not scroll while
        // the activity is hidden.
        if (timerSlideListView != null && timerSlideListView.getCount() > 0) {
            timerSlideListView.stopAutoScroll();
        }
    }

    /**
     * Created at construction, before onCreate, like the other field initializers.
     */
    Handler handler = new CommunityIndexMessageHandler(this);
}

/*
 * Shows one question and its answer in a scrolling text area, with a tag row underneath. The
 * question id comes from the intent's "AskId" extra. A ProgressThread with AskInfoCallback fetches
 * the content while LoadInfoView shows progress. onTagsLoaded fills the tag row and routes D-pad
 * focus from the scroll view to the first tag.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.control.TagsFlow;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskInfo extends BaseActivity {
    ScrollView scrollView;
    LoadInfoView loadInfoView;
    TextView questionNameView, questionContentView, answerNameView, answerContentView;
    /**
     * 0 when the intent has no "AskId" extra.
     */
    int askId;
    private TagsFlow tagsFlow;
    Map<String,String> questionMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.askinfo);
        initViews();
        loadData();
    }

    private void initViews() {
        askId = getIntent().getIntExtra("AskId", 0);
        loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
        loadInfoView.setOnLoadListener(new AskInfoRefreshListener(this));
        questionNameView = (TextView) findViewById(R.id.tvQuestionName);
        questionContentView = (TextView) findViewById(R.id.tvQuestionContent);
        answerNameView = (TextView) findViewById(R.id.tvAnswerName);
        answerContentView = (TextView) findViewById(R.id.tvAnswerContent);
        scrollView = (ScrollView) findViewById(R.id.svContent);
        tagsFlow = (TagsFlow) findViewById(R.id.tf);
        tagsFlow.setOnTagListener(new AskTagSelectListener(this));
    }

    final void loadData() {
        ProgressThread progressThread = new ProgressThread(this);
        progressThread.setListener(new AskInfoCallback(this));
        progressThread.start();
        loadInfoView.startLoading();
    }

    /**
     * Only "TagId" and "TagName" are copied into new maps. Other keys are dropped, and a missing
     * key gives a null value.
     */
    final void onTagsLoaded(List<Map<String, String>> tagsList) {
        LogUtil.log("tagsList:" + tagsList);
        List<Map<String, String>> tagsFlowList = new ArrayList<Map<String, String>>();
        Map<String, String> map;
        for (Map<String, String> tag : tagsList) {
            map = new HashMap<String, String>();
            map.put("TagId", tag.get("TagId"));
            map.put("TagName", tag.get("TagName"));
            tagsFlowList.add(map);
        }
        tagsFlow.setTagData(tagsFlowList);
        addFocusListeners();
        // Down, left and right from the scroll area all lead to the first tag button.
        scrollView.setNextFocusDownId(tagsFlow.firstButtonId);
        scrollView.setNextFocusLeftId(tagsFlow.firstButtonId);
        scrollView.setNextFocusRightId(tagsFlow.firstButtonId);
    }

    /**
     * As a field initializer, this runs when the activity is constructed, before onCreate.
     */
    Handler handler = new AskInfoFocusHandler(this);
}

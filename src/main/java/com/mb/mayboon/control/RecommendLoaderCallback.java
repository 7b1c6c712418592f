package com.mb.mayboon.control;

import com.mb.mayboon.api.VideoApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;

import java.util.List;
import java.util.Map;

class RecommendLoaderCallback implements TaskListener {
    final Player_RecommendInfo owner;
    private List<Map<String, String>> fetched;

    RecommendLoaderCallback(Player_RecommendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // The info view is hidden before rendering, and the flip timer is started once loading
        // succeeds.
        this.owner.loadInfoView.showOver();
        // The entries of an earlier load are dropped here, on the UI thread that renders them, so
        // only this video's pages are rendered.
        this.owner.infoList.clear();
        this.owner.infoList.addAll(this.fetched);
        this.owner.renderInfos();
        this.owner.handler.sendEmptyMessage(0);
    }

    @Override
    public void execute() {
        this.fetched = VideoApi.fetchRelatedInfo(this.owner.videoId, UserInfo.defaultAmount, UserInfo.defaultRate);
    }

    @Override
    public void onComplete() {
        this.owner.loadInfoView.showAfresh();
    }
}

package com.mb.mayboon.control;

import com.mb.mayboon.api.VideoApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;

class RecommendLoaderCallback implements TaskListener {
    final Player_RecommendInfo owner;

    RecommendLoaderCallback(Player_RecommendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // The info view is hidden before rendering, and the flip timer is started once loading
        // succeeds.
        this.owner.loadInfoView.showOver();
        this.owner.renderInfos();
        this.owner.handler.sendEmptyMessage(0);
    }

    @Override
    public void execute() {
        // The entries of an earlier load are dropped, so only this video's pages are rendered.
        this.owner.infoList.clear();
        this.owner.infoList.addAll(VideoApi.fetchRelatedInfo(this.owner.videoId, UserInfo.defaultAmount, UserInfo.defaultRate));
    }

    @Override
    public void onComplete() {
        this.owner.loadInfoView.showAfresh();
    }
}

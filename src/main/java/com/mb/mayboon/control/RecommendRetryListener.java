package com.mb.mayboon.control;

/**
 * Retry on the recommendation area's loading view: loads the same video's recommendations again.
 */
class RecommendRetryListener implements SimpleCallback {
    final Player_RecommendInfo owner;

    RecommendRetryListener(Player_RecommendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        // Each retry press calls getRecommendInfo again, and nothing limits how often.
        this.owner.getRecommendInfo();
    }
}

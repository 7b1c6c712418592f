/*
 * Sends both pull gestures on the presurvey grid to DiseasePresurvey.loadMore. Pulling down does
 * the same as pulling up, and nothing here resets paging.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DiseasePresurveyRefreshListener implements OnRefreshListener2<GridView> {
    final DiseasePresurvey diseasePresurvey;

    DiseasePresurveyRefreshListener(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        diseasePresurvey.loadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        diseasePresurvey.loadMore();
    }

}

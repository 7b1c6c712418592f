/*
 * Asks DiseasePresurvey for its next page each time the grid reports that its bottom row was
 * reached; the arguments are not used.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class DiseasePresurveyItemListener implements OnBottomRowRefreshListener {
    final DiseasePresurvey diseasePresurvey;

    DiseasePresurveyItemListener(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onBottomRowRefresh(View v, int position, long id) {
        diseasePresurvey.loadMore();
    }

}

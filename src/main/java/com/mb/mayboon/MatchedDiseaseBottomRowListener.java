/*
 * Reaching the bottom row of the matched disease grid asks for the next page through loadNextPage;
 * the arguments are not used.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class MatchedDiseaseBottomRowListener implements OnBottomRowRefreshListener
{
    final MatchedDiseaseList owner;

    MatchedDiseaseBottomRowListener(MatchedDiseaseList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onBottomRowRefresh(View view, int count, long id)
    {
        owner.loadNextPage();
    }
}

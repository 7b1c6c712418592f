/*
 * Pulling down and pulling up on the matched disease grid are treated the same way: both ask for
 * the next page through loadNextPage, and the view argument is not used.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MatchedDiseaseRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<GridView>
{
    final MatchedDiseaseList owner;

    MatchedDiseaseRefreshListener(MatchedDiseaseList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> view)
    {
        owner.loadNextPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
    {
        owner.loadNextPage();
    }
}

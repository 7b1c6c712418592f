/*
 * Pulling down and pulling up on the magazine grid are handled the same way: both call loadMore,
 * and the view passed in is not used.
 */
package com.mb.mayboon;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MagazineListRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<GridView>
{
    final MagazineList owner;

    MagazineListRefreshListener(MagazineList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> view)
    {
        owner.loadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
    {
        owner.loadMore();
    }
}

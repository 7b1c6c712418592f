/*
 * Reaching the bottom row asks the list for its next page through loadMore; the view, count and id
 * passed in are not used.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.view.OnBottomRowRefreshListener;

class MagazineListBottomRowListener implements OnBottomRowRefreshListener
{
    final MagazineList owner;

    MagazineListBottomRowListener(MagazineList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onBottomRowRefresh(View view, int count, long id)
    {
        owner.loadMore();
    }
}

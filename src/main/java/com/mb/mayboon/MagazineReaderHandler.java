/*
 * On a message, hides the loading view, attaches the adapter to the pager, moves to currentIndex
 * and updates the page indicators. The adapter is set first because the pager can only move to a
 * page once it has one.
 */
package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

class MagazineReaderHandler extends Handler
{
    final MagazineReader owner;

    MagazineReaderHandler(MagazineReader owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        owner.loadInfoView.showOver();
        owner.viewPager.setAdapter(owner.pagerAdapter);
        owner.viewPager.setCurrentItem(owner.currentIndex);
        owner.updatePageIndicators();
    }
}

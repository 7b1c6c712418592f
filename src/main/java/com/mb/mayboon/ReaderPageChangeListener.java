/*
 * Tracks paging in the reader: each newly selected page becomes currentIndex and the page
 * indicators are updated. Scroll progress and scroll state changes are ignored.
 */
package com.mb.mayboon;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public class ReaderPageChangeListener implements OnPageChangeListener
{
    final MagazineReader owner;

    public ReaderPageChangeListener(MagazineReader owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {}

    @Override
    public void onPageSelected(int position)
    {
        owner.currentIndex = position;
        owner.updatePageIndicators();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}

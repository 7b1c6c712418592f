package com.mb.mayboon;

import android.support.v4.view.ai;

/**
 * Keeps currentIndex and the page indicators in step with the page that is selected.
 */
public class ReaderPageChangeListener implements ai
{
    final MagazineReader owner;

    public ReaderPageChangeListener(MagazineReader owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {}

    @Override
    public void a(int position)
    {
        owner.currentIndex = position;
        owner.updatePageIndicators();
    }

    @Override
    public void b(int state) {}
}

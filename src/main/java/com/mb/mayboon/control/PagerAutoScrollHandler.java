package com.mb.mayboon.control;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mb.mayboon.util.LogUtil;

class PagerAutoScrollHandler extends Handler {
    final GuideViewPager pager;

    PagerAutoScrollHandler(GuideViewPager pager) {
        this.pager = pager;
    }

    // Advances one page every 3 seconds until the last page is reached
    @Override
    public void handleMessage(Message msg) {
        // A pending tick is dropped before each advance, so only one loop runs even if message 0
        // was sent again. Pages then never move twice within 3 seconds.
        this.pager.handler.removeMessages(0);
        LogUtil.log("currentItem:" + this.pager.getCurrentItem() + ";  ItemCount:" + this.pager.getAdapter().getCount());
        // The adapter counts every page, not only the attached ones; once the last one is reached
        // the loop stops rescheduling.
        if (this.pager.getCurrentItem() + 1 < this.pager.getAdapter().getCount()) {
            this.pager.arrowScroll(View.FOCUS_RIGHT);
            this.pager.handler.sendEmptyMessageDelayed(0, 3000);
        }
    }
}

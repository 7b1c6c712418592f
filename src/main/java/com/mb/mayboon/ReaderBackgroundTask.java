package com.mb.mayboon;

import com.mb.mayboon.util.LogUtil;

/**
 * Fills imageUrls from articleList off the UI thread, then signals the handler. It relies on
 * imageUrls having articleCount slots.
 */
class ReaderBackgroundTask extends Thread
{
    final MagazineReader owner;
    
    ReaderBackgroundTask(MagazineReader owner)
    {
        this.owner = owner;
    }
    
    public void run() 
    {
        for(int i = 0; i < owner.articleCount; i++)
        {
            owner.imageUrls[i] = owner.articleList.get(i).get("ImgSrc");
            LogUtil.log("image:" + owner.imageUrls[i]);
        }
        owner.handler.sendEmptyMessage(0);
    }
}

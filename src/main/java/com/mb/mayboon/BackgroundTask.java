package com.mb.mayboon;

import com.a.a.a.a.b.c;
import com.a.a.b.f_2;
import com.mb.mayboon.util.StorageUtil;

/**
 * Sets up the image loader with a 30 MB limit and LIFO task order, then creates the image folder.
 */
class BackgroundTask implements Runnable
{
    final MyApplication owner;

    BackgroundTask(MyApplication owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        com.a.a.b.h config = new com.a.a.b.i(owner.getApplicationContext())
                                   .a(3).a().a(new c())
                                   .b(30 * 1024 * 1024).a(com.a.a.b.a.h.LIFO).b().c();
        f_2.a().a(config);
        StorageUtil util = new StorageUtil(owner.getApplicationContext());
        util.createDirectory("/mb/images/");
    }
}

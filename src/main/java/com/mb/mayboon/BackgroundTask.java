/*
 * Sets up the shared image loader for the application, then creates an image folder in storage.
 * The loader keeps a single size of each image in memory and names its disk files by MD5 hash. It
 * caps the disk cache at 30 MB and serves the most recently queued request first.
 */
package com.mb.mayboon;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.mb.mayboon.util.StorageUtil;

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
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(owner.getApplicationContext())
                                   .threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                                   .diskCacheSize(30 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
        StorageUtil util = new StorageUtil(owner.getApplicationContext());
        util.createDir("/mb/images/");
    }
}

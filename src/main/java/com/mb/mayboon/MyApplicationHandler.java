/*
 * On any message, starts the application's background work and then sets up the map with the
 * application context; the message content is not used.
 */
package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;

class MyApplicationHandler extends Handler
{
    final MyApplication owner;

    MyApplicationHandler(MyApplication owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        owner.startBackgroundTask();
        owner.initMap(owner.getApplicationContext());
    }
}

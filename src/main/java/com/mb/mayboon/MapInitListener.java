/*
 * Listens for the map setup result. A permission state of 300 logs the key string from resources;
 * any other permission state and every network state are ignored.
 */
package com.mb.mayboon;

import com.baidu.mapapi.MKGeneralListener;
import com.mb.mayboon.util.LogUtil;

class MapInitListener implements MKGeneralListener
{
    final MyApplication owner;

    MapInitListener(MyApplication owner)
    {
        this.owner = owner;
    }

    @Override
    public void onGetPermissionState(int iError)
    {
        if (iError == 300)
            LogUtil.log(owner.getString(R.string.baidu_key));
    }

    @Override
    public void onGetNetworkState(int error) {}
}

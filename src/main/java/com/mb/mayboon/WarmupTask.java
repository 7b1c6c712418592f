/*
 * Fills the default rate from element 0 and the default amount from element 1 of the location
 * lookup. This happens only when the lookup returns a result and at least one of the two values is
 * still 0.0 or Double.MIN_VALUE.
 */
package com.mb.mayboon;

import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.util.LocationUtil;

class WarmupTask implements Runnable
{
    final MyApplication owner;

    WarmupTask(MyApplication owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        String[] raw = LocationUtil.getLocation();
        if (raw == null || (UserInfo.defaultAmount != 0.0 && UserInfo.defaultAmount != Double.MIN_VALUE &&
                UserInfo.defaultRate != 0.0 && UserInfo.defaultRate != Double.MIN_VALUE))
            return;
        UserInfo.defaultRate = Double.parseDouble(raw[0]);
        UserInfo.defaultAmount = Double.parseDouble(raw[1]);
    }
}

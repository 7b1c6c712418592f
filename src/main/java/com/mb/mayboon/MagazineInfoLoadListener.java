/*
 * When the callback reports it is done, restarts the owner's load task with the loading display
 * shown.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

class MagazineInfoLoadListener implements SimpleCallback
{
    final MagazineInfo owner;

    MagazineInfoLoadListener(MagazineInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDone()
    {
        owner.startLoadTaskWithLoading();
    }
}

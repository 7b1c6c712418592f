/*
 * Passes each load event from the list view on to the owner's loadData.
 */
package com.mb.mayboon;

import com.mb.mayboon.view.OnLoadListener;

class MagazineListLoadListener implements OnLoadListener
{
    final MagazineList owner;

    MagazineListLoadListener(MagazineList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onLoad()
    {
        owner.loadData();
    }
}

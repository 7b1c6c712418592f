/*
 * Reloads the owner's data through loadData each time the callback reports it is done.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

class AskInfoRefreshListener implements SimpleCallback
{
    final AskInfo owner;

    AskInfoRefreshListener(AskInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDone()
    {
        owner.loadData();
    }
}

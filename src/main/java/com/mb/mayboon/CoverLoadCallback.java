/*
 * Fetches the journal's read record into currentItem, and when the result carries a UserId it is
 * saved as the user's info. onComplete does nothing.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.JournalApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;

class CoverLoadCallback implements TaskListener
{
    final MagazineInfo owner;

    CoverLoadCallback(MagazineInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess()
    {
        // A null result, or one without a UserId, is skipped and the stored user info stays
        // unchanged.
        if (owner.currentItem != null && owner.currentItem.get("UserId") != null)
            UserInfo.saveUserInfo(owner, owner.currentItem);
    }

    @Override
    public void execute()
    {
        owner.currentItem = JournalApi.readJournal(owner.magazineId);
    }

    @Override
    public void onComplete() {}
}

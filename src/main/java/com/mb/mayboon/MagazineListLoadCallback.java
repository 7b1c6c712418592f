package com.mb.mayboon;

import com.mb.mayboon.api.JournalApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

/**
 * Loads one page of hot or past journals, picked by typeId, and appends it to dataList.
 */
class MagazineListLoadCallback implements TaskListener
{
    final MagazineList owner;

    MagazineListLoadCallback(MagazineList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess()
    {
        if(owner.dataList.size() <= 0)
            owner.listView.setEmptyViewState(EmptyViewState.NONE);
        owner.listView.onRefreshComplete();
        owner.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void execute()
    {
        if (owner.typeId == MagazineCategory.ListOfHeat.getValue())
            owner.dataList.addAll(JournalApi.getHotJournals(owner.pager));
        else
            owner.dataList.addAll(JournalApi.getJournals(owner.pager));
    }

    @Override
    public void onComplete()
    {
        // ERROR is set first. An empty list then shows AFRESH; otherwise the page is stepped back
        // so the failed page is fetched again.
        owner.listView.setEmptyViewState(EmptyViewState.ERROR);
        if(owner.dataList.size() <= 0)
            owner.listView.setEmptyViewState(EmptyViewState.AFRESH);
        else
        {
            owner.pager.previousPage();
            owner.listView.onRefreshComplete();
        }
    }
}

package com.mb.mayboon;

import com.mb.mayboon.api.JournalApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

import java.util.List;
import java.util.Map;

/**
 * Loads one page of hot or past journals, picked by typeId, and appends it to dataList on success.
 */
class MagazineListLoadCallback implements TaskListener
{
    final MagazineList owner;
    /** The page execute fetched; onSuccess adds it to dataList on the UI thread. */
    private List<Map<String, String>> page;

    MagazineListLoadCallback(MagazineList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess()
    {
        owner.loading = false;
        owner.dataList.addAll(page);
        if(owner.dataList.size() <= 0)
            owner.listView.setEmptyViewState(EmptyViewState.NONE);
        owner.listView.onRefreshComplete();
        owner.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void execute()
    {
        if (owner.typeId == MagazineCategory.ListOfHeat.getValue())
            page = JournalApi.getHotJournals(owner.pager);
        else
            page = JournalApi.getJournals(owner.pager);
    }

    @Override
    public void onComplete()
    {
        // ERROR is set first. An empty list then shows AFRESH; otherwise the page is stepped back
        // so the failed page is fetched again.
        owner.loading = false;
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

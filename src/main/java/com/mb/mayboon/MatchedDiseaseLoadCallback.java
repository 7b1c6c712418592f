/*
 * Fetches the next page of diseases that match the symptom names. Each item is tagged with its
 * list index and a shown similarity of zero, and the page is queued in pendingList for the bar
 * animation and in dataList for display. onSuccess refreshes the grid and shows the empty state
 * when nothing has loaded; onComplete sets the error state.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.DiseaseApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

import java.util.List;
import java.util.Map;

class MatchedDiseaseLoadCallback implements TaskListener
{
    final MatchedDiseaseList owner;

    MatchedDiseaseLoadCallback(MatchedDiseaseList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess()
    {
        if(owner.dataList.size() <= 0)
            owner.listView.setEmptyViewState(EmptyViewState.NONE);
        owner.listView.onRefreshComplete();
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void execute()
    {
        // index starts one below the current size so the first new item gets the next position in
        // dataList: with 10 items already loaded, the page is numbered 10, 11 and so on.
        int index = owner.dataList.size() - 1;
        List<Map<String, String>> list = DiseaseApi.matchDiseasesBySymptoms(owner.symptomNames, owner.pager);
        for (Map<String, String> item : list)
        {
            item.put("Index", ++index + "");
            item.put("Similarity_p", "0");
            // Cuts MatchDegree to 4 characters, so "85.123" becomes "85.1"; the handler then reads
            // its whole percent.
            item.put("MatchDegree", item.get("MatchDegree").length() > 4 ? item.get("MatchDegree").substring(0, 4) : item.get("MatchDegree"));
        }
        owner.pendingList.addAll(list);
        owner.dataList.addAll(list);
    }

    @Override
    public void onComplete()
    {
        owner.listView.setEmptyViewState(EmptyViewState.ERROR);
    }
}

/*
 * Opens a matched disease by passing the clicked item's DiseaseId, converted to an integer, and
 * its Name to the DiseaseInfo screen.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.util.DateUtil;

class MatchedDiseaseItemClickListener implements AdapterView.OnItemClickListener
{
    final MatchedDiseaseList owner;

    MatchedDiseaseItemClickListener(MatchedDiseaseList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long dbId)
    {
        Intent intent = new Intent(owner, DiseaseInfo.class);
        // position indexes dataList directly, so the grid's items must stay in dataList order.
        intent.putExtra("DiseaseId", DateUtil.toInteger(owner.dataList.get(position).get("DiseaseId")));
        intent.putExtra("DiseaseName", owner.dataList.get(position).get("Name"));
        owner.startActivity(intent);
    }
}

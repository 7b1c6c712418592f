/*
 * Opens DiseaseInfo for the clicked cell, reading the Id, Name and Address entries of the item at
 * that position in the disease collection's items list and passing them as extras.
 */
package com.mb.mayboon.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.DiseaseInfo;
import com.mb.mayboon.util.DateUtil;


class DiseaseItemClickListener implements AdapterView.OnItemClickListener {
    final Collection_Disease diseaseView;

    DiseaseItemClickListener(Collection_Disease diseaseView) {
        this.diseaseView = diseaseView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent(diseaseView.getContext(), DiseaseInfo.class);
        // The clicked position indexes items directly, so the grid's adapter must list items in
        // the same order as this list.
        intent.putExtra("DiseaseId", DateUtil.toInteger(diseaseView.items.get(position).get("Id")));
        intent.putExtra("DiseaseName", diseaseView.items.get(position).get("Name"));
        intent.putExtra("Address", DateUtil.toStr(diseaseView.items.get(position).get("Address")));
        diseaseView.getContext().startActivity(intent);
    }
}

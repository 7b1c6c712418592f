/*
 * Opens the DiseaseInfo screen for a tapped grid cell. It passes the entry's DiseaseId converted
 * to an int and its DiseaseName converted to a string, both read from the matching entry of
 * DiseaseData's resultList.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.util.DateUtil;


class DiseaseItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseData diseaseData;

    DiseaseItemClickListener(DiseaseData diseaseData) {
        this.diseaseData = diseaseData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(diseaseData, DiseaseInfo.class);
        // The position indexes resultList directly, so the grid must show that list in the same
        // order.
        intent.putExtra("DiseaseId", DateUtil.toInteger(diseaseData.resultList.get(position).get("DiseaseId")));
        intent.putExtra("DiseaseName", DateUtil.toStr(diseaseData.resultList.get(position).get("DiseaseName")));
        // DiseaseData serves as the Context both for setClass and for starting the activity.
        diseaseData.startActivity(intent);
    }
}

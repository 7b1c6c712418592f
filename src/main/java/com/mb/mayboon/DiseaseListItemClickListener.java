/*
 * Opens the disease detail screen for a tapped grid row. The map at the tapped position in
 * DiseaseList.dataList supplies the disease id and name as intent extras, and DiseaseList itself
 * starts DiseaseInfo.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.mb.mayboon.util.DateUtil;

class DiseaseListItemClickListener implements OnItemClickListener {
    final DiseaseList diseaseList;

    DiseaseListItemClickListener(DiseaseList diseaseList) {
        this.diseaseList = diseaseList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(diseaseList, DiseaseInfo.class);
        // DateUtil.toInteger turns the row's DiseaseId value into the int extra; the name goes
        // through DateUtil.toStr instead.
        intent.putExtra(
                "DiseaseId",
                DateUtil.toInteger(diseaseList.dataList.get(position).get(
                        "DiseaseId")));
        intent.putExtra(
                "DiseaseName",
                DateUtil.toStr(diseaseList.dataList.get(position).get(
                        "DiseaseName")));

        diseaseList.startActivity(intent);
    }

}

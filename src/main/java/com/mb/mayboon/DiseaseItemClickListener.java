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
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        intent.setClass(diseaseData, DiseaseInfo.class);
        // Position i indexes resultList directly, so the grid must show that list in the same
        // order.
        intent.putExtra("DiseaseId", DateUtil.toInteger(diseaseData.resultList.get(i).get("DiseaseId")));
        intent.putExtra("DiseaseName", DateUtil.toStr(diseaseData.resultList.get(i).get("DiseaseName")));
        diseaseData.startActivity(intent);
    }
}

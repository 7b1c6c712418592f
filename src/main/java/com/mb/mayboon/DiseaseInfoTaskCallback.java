/*
 * Loads the detail of one disease for DiseaseInfo and fills its four text sections. execute
 * fetches a detail map by diseaseId, sending 0 as the user id when no UserInfo instance exists.
 * onSuccess ends the loading view, picks the collection label from IsCared and renders each HTML
 * field as text. onComplete switches the loading view to its afresh state instead.
 */
package com.mb.mayboon;

import android.text.Html;

import com.mb.mayboon.api.DiseaseApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;

class DiseaseInfoTaskCallback implements TaskListener {
    final DiseaseInfo diseaseInfo;

    DiseaseInfoTaskCallback(DiseaseInfo diseaseInfo) {
        this.diseaseInfo = diseaseInfo;
    }

    @Override
    public void onSuccess() {
        diseaseInfo.loadInfoView.showOver();
        // An empty map leaves the sections, the focus listeners and the tab listener unset, so the
        // tabs do not react to checks after such a load.
        if (diseaseInfo.extraMap.size() > 0) {
            if (DateUtil.toBoolean(diseaseInfo.extraMap.get("IsCared"))) {
                diseaseInfo.collectionButton.setText(R.string.collectioned);
            } else {
                diseaseInfo.collectionButton.setText(R.string.collection);
            }
            String description = diseaseInfo.extraMap.get("DiseaseDescription");
            String cause = diseaseInfo.extraMap.get("Pathogeny");
            String prevention = diseaseInfo.extraMap.get("Prevent");
            String diagnosis = diseaseInfo.extraMap.get("Diagnosis");
            // Html.fromHtml turns the markup into styled text, and concatenating it with an empty
            // string keeps only the plain characters as a String.
            diseaseInfo.introductionView.setValue("" + Html.fromHtml(description));
            diseaseInfo.causeView.setValue("" + Html.fromHtml(cause));
            diseaseInfo.preventionView.setValue("" + Html.fromHtml(prevention));
            diseaseInfo.diagnosisView.setValue("" + Html.fromHtml(diagnosis));
            diseaseInfo.diagnosisView.clearState();
            diseaseInfo.introductionView.clearState();
            diseaseInfo.causeView.clearState();
            diseaseInfo.preventionView.clearState();
            // The focus and tab listeners are attached only after the section contents have been
            // set and their states cleared.
            diseaseInfo.bindFocusListeners();
            diseaseInfo.tabGroup.setOnCheckedChangeListener(diseaseInfo.checkedChangeListener);
        }
    }

    @Override
    public void execute() {
        if (UserInfo.instance == null) {
            diseaseInfo.extraMap = DiseaseApi.getDiseaseDetail(diseaseInfo.diseaseId, 0);
        } else {
            diseaseInfo.extraMap = DiseaseApi.getDiseaseDetail(diseaseInfo.diseaseId, UserInfo.instance.getUserId());
        }
    }

    @Override
    public void onComplete() {
        diseaseInfo.loadInfoView.showAfresh();
    }
}

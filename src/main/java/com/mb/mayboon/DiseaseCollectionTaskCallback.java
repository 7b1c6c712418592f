/*
 * Task listener for adding the shown disease to the favourites: execute calls UserApi.addFavor
 * with the disease article type code and the screen's diseaseId. onSuccess closes any open submit
 * dialog and relabels the button as collected. onComplete closes the dialog and shows the
 * network-error retry prompt on DiseaseInfo.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.UserApi;
import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DialogUtil;

class DiseaseCollectionTaskCallback implements TaskListener {
    final DiseaseInfo diseaseInfo;

    DiseaseCollectionTaskCallback(DiseaseInfo diseaseInfo) {
        this.diseaseInfo = diseaseInfo;
    }

    @Override
    public void onSuccess() {
        if (diseaseInfo.submitDialog != null) {
            diseaseInfo.submitDialog.cancel();
        }
        diseaseInfo.collectionButton.setText(R.string.collectioned);
    }

    @Override
    public void execute() {
        UserApi.addFavor(ArticleType.DISEASE.getCode(), diseaseInfo.diseaseId);
    }

    @Override
    public void onComplete() {
        if (diseaseInfo.submitDialog != null) {
            diseaseInfo.submitDialog.cancel();
        }
        DialogUtil.showNetErrorRetry(diseaseInfo);
    }
}

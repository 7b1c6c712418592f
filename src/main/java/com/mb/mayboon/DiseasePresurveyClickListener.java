/*
 * Handles clicks on the presurvey screen. A search writes keyWordText, bodyPartMap and
 * conditionText, resets paging and rows, and requests the first page; DiseasePresurveyCallback
 * later reads those fields. The body-part field opens its picker, Match sends the chosen symptoms
 * to MatchedDiseaseList, and the list tag opens SymptomList for the current search.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.mb.mayboon.util.DialogUtil;

class DiseasePresurveyClickListener implements OnClickListener {
    final DiseasePresurvey diseasePresurvey;

    DiseasePresurveyClickListener(DiseasePresurvey diseasePresurvey) {
        this.diseasePresurvey = diseasePresurvey;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnSearch:
            String condition = diseasePresurvey
                    .buildConditionText();

            // On null a tip is shown, and the return comes before any field is written, so the
            // earlier results and paging stay as they were.
            if (null == condition) {
                DialogUtil.showTips(diseasePresurvey,
                        diseasePresurvey.getString(R.string.prompt_infomation),
                        diseasePresurvey.getString(R.string.prompt_no_query_element));
                return;
            }

            diseasePresurvey.keyWordText = diseasePresurvey
                    .getKeyword();
            // The map is cleared before copying so that, when bodyPartPicker is null, no body part
            // from an earlier search carries into this one.
            diseasePresurvey.bodyPartMap.clear();
            if (null != diseasePresurvey.bodyPartPicker) {
                diseasePresurvey.bodyPartMap.putAll(diseasePresurvey.bodyPartPicker
                        .getSelectedItem());
            }
            diseasePresurvey.conditionText = condition;

            // Paging is reset and the rows are cleared before requestList so the new first page
            // does not append to the old rows; notify empties the grid at once.
            diseasePresurvey.paging.reset();
            diseasePresurvey.dataList.clear();
            diseasePresurvey.itemAdapter.notifyDataSetChanged();
            diseasePresurvey.requestList();
            break;
        case R.id.dtBodypart:
            diseasePresurvey.getBodyPartPicker().show();
            break;
        case R.id.btnMatch:
            // With no symptoms chosen, Match does nothing.
            if (diseasePresurvey.selectedSymptoms.size() > 0) {
                Intent intent = new Intent(diseasePresurvey,
                        MatchedDiseaseList.class);
                intent.putExtra("SymptomNames",
                        diseasePresurvey.joinSymptoms());
                intent.putExtra("Condition",
                        diseasePresurvey.joinSymptomsDash());
                diseasePresurvey.startActivity(intent);
            }

            break;
        case R.id.tvDataListTag:

            // Only opens once this search has rows. The keyword is read from the field again at
            // click time, so it can differ from keyWordText if the field was edited after
            // searching.
            if (diseasePresurvey.dataList.size() > 0) {
                Intent intent = new Intent(diseasePresurvey, SymptomList.class);
                intent.putExtra("KeyWord", diseasePresurvey.getKeyword());
                intent.putExtra("BodyPartId",
                        diseasePresurvey.bodyPartMap.get("BodyPartId"));
                intent.putExtra("Condition", diseasePresurvey.conditionText);

                diseasePresurvey.startActivity(intent);
            }
            break;
        }

    }

}

/*
 * Handles clicks on the drug search screen. A search stores the keyword, category, dosage and
 * condition, resets pageState and rows, and loads the first page. The category and dosage fields
 * open their pickers, and the list tag opens DrugList with the loaded rows.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.mb.mayboon.util.DialogUtil;

import java.util.ArrayList;
import java.util.Map;

class DrugDataClickListener implements OnClickListener {
    final DrugData drugData;

    DrugDataClickListener(DrugData drugData) {
        this.drugData = drugData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                String condition = drugData.buildConditionText();
                // On null a tip is shown, and the return comes before any field is written, so the
                // earlier results and pickers stay as they were.
                if (null == condition) {
                    DialogUtil.showTips(drugData,
                            drugData.getString(R.string.prompt_infomation),
                            drugData.getString(R.string.prompt_no_query_element));
                    return;
                }

                drugData.searchKeyword = drugData.getKeyword();
                // Both maps are cleared first so picks from an earlier search do not carry over; a
                // picker that was never made leaves its map empty.
                drugData.categoryMap.clear();
                if (null != drugData.categoryPicker) {
                    drugData.categoryMap.putAll(drugData.categoryPicker.getSelectedItem());
                }

                drugData.dosageMap.clear();
                if (null != drugData.dosagePicker) {
                    drugData.dosageMap.putAll(drugData.dosagePicker.getSelectedItem());
                }

                drugData.conditionCache = condition;
                // The reset and clear come before loadData so the new first page does not append
                // to the old rows; notify empties the grid at once.
                drugData.pageState.reset();
                drugData.drugItems.clear();

                drugData.drugAdapter.notifyDataSetChanged();
                drugData.loadData();

                break;

            // Each picker is fetched through its getter at click time and then shown.
            case R.id.dtCategory:
                drugData.getCategoryPicker().show();
                break;

            case R.id.dtDosage:
                drugData.getDosagePicker().show();
                break;

            case R.id.tvDataListTag:

                // The full list opens only with more than five rows. For example, 5 rows does
                // nothing and 6 rows opens DrugList.
                if (drugData.drugItems.size() > 5) {

                    Intent intent = new Intent(drugData, DrugList.class);
                    intent.putExtra("KeyWord", drugData.getKeyword());
                    intent.putExtra("CategoryId",
                            drugData.categoryMap.get("Id"));
                    intent.putExtra("DosageId",
                            drugData.dosageMap.get("Id"));
                    intent.putExtra("Condition", drugData.conditionCache);
                    // The cast picks the Serializable overload of putExtra, so the loaded rows go
                    // into the intent along with the record total from pageState.
                    intent.putExtra("DataList",
                            (ArrayList<Map<String, String>>) drugData.drugItems);
                    intent.putExtra("RecordCount",
                            drugData.pageState.getTotalCount());

                    drugData.startActivity(intent);
                }
                break;
        }

    }

}

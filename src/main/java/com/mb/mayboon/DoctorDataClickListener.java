/*
 * Handles clicks on the doctor search screen. A search stores the keyword and condition text,
 * resets paging and rows, and requests the first page; the list tag opens DoctorList with the rows
 * fetched so far and the total count.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.mb.mayboon.util.DialogUtil;

import java.util.ArrayList;
import java.util.Map;

class DoctorDataClickListener implements OnClickListener {
    final DoctorData doctorData;

    DoctorDataClickListener(DoctorData doctorData) {
        this.doctorData = doctorData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                String condition = doctorData.buildSearchText();
                // On null a tip is shown, and the return comes before any state changes, so the
                // earlier results stay.
                if (null == condition) {
                    DialogUtil.showTips(doctorData,
                            doctorData.getString(R.string.prompt),
                            doctorData.getString(R.string.prompt_no_query_element));
                    return;
                }

                doctorData.keyWordText = doctorData.getKeyword();
                doctorData.conditionText = condition;
                // The reset and clear come before requestList so the first page of the new search
                // does not append to old rows.
                doctorData.paging.reset();
                doctorData.dataList.clear();
                doctorData.adapter.notifyDataSetChanged();
                doctorData.requestList();
                break;
            case R.id.tvDataListTag:

                if (doctorData.dataList.size() > 0) {
                    Intent intent = new Intent(doctorData, DoctorList.class);
                    intent.putExtra("KeyWord", doctorData.getKeyword());
                    intent.putExtra("Condition", doctorData.conditionText);
                    // The cast picks the Serializable overload of putExtra, so the loaded rows are
                    // written into the intent together with the record total from paging.
                    intent.putExtra("DataList", (ArrayList<Map<String, String>>) doctorData.dataList);
                    intent.putExtra("RecordCount", doctorData.paging.getTotalCount());

                    doctorData.startActivity(intent);
                }
                break;
        }

    }

}

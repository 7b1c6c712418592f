package com.mb.mayboon;

import android.content.Intent;
import android.view.View;

import com.mb.mayboon.util.DialogUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 医院查询：列表标签、等级与搜索按钮点击
 *
 */
class HospitalDataClickListener implements View.OnClickListener {
	final HospitalData owner;
	
	HospitalDataClickListener(HospitalData owner){
		this.owner = owner;
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSearch:
			String summary = owner.buildSearchSummary();
			// A null summary means no search condition, so nothing is cleared or loaded.
			if (null == summary) {
				DialogUtil.showTips(owner,
						owner.getString(R.string.prompt_infomation),
						owner.getString(R.string.prompt_no_query_element));
				return;
			}
			// The search's keyword, grade and distance are kept, so later pages use the same
			// conditions even if the inputs change in between.
			owner.keyword = owner.getKeyword();
			owner.queryParams.clear();
			// Without the grade dialog no GradeId is put, and the load then gets none for it.
			if (null != owner.gradeDialog) {
				owner.queryParams.put("GradeId", owner.gradeDialog.getSelectedItem().get("Id"));
			}
			// Distance is stored as text, so 5 becomes "5", and the load converts it back with
			// toInteger.
			owner.queryParams.put("Distance", String.valueOf(owner.distance));
			owner.queryParams.put("Condition", summary);
			// A new search starts again from the first page with an empty list.
			owner.pageInfo.reset();
			owner.listData.clear();
			owner.adapter.notifyDataSetChanged();
			owner.loadData();
			break;
			
		case R.id.dtGrade:
			owner.getGradeDialog().show();
			break;
			
		case R.id.tvDataListTag:
			// The hospitals shown go to the map screen, only when there are any.
			if (owner.listData.size() > 0) {
				Intent intent = new Intent(owner, LocalHospital.class);
				// Condition is the summary of the last search, not of the inputs shown now.
				intent.putExtra("Condition", owner.queryParams.get("Condition"));
				// The cast needs listData to be an ArrayList, which is also what lets it go into
				// the intent as one extra.
				intent.putExtra("DataList", (ArrayList<Map<String, String>>) owner.listData);
				owner.startActivity(intent);
			}
			break;
		}
	}

}

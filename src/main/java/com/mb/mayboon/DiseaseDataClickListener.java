/*
 * Handles the search screen's clicks by view id: the tag view opens the full result list, the
 * office and body part views show their pickers, and the search button runs a new query. A search
 * copies the keyword and the pickers' current choices into the owner's keywordText, maps and
 * conditionText, then resets paging, clears the results and reloads. The result list screen is
 * given these stored values, not the pickers' live state.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.mb.mayboon.util.DialogUtil;

import java.util.ArrayList;
import java.util.Map;

 class DiseaseDataClickListener implements OnClickListener{
final DiseaseData owner;
	DiseaseDataClickListener(DiseaseData owner)
	{
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tvDataListTag:
			// DiseaseList is opened only when results exist, and it gets the rows themselves plus
			// the total count from pageInfo.
			if(owner.resultList.size()>0){
				Intent intent = new Intent(owner,DiseaseList.class);
				intent.putExtra("KeyWord", owner.getKeyword());
				intent.putExtra("OfficeId", owner.officeMap.get("OfficeId"));
				intent.putExtra("BodyPartId", owner.bodyPartMap.get("BodyPartId"));
				intent.putExtra("Condition", owner.conditionText);
				// resultList must be an ArrayList for this cast to succeed.
				intent.putExtra("DataList", (ArrayList<Map<String,String>>)owner.resultList);
				intent.putExtra("RecordCount", owner.pageInfo.getTotalCount());
				owner.startActivity(intent);
				
			}
			break;
		case R.id.dtDiseaseOffice:
			owner.getOfficeSelector().show();
			
			break;
		case R.id.dtBodypart:
			owner.getBodyPartSelector().show();
			break;
		case R.id.btnSearch:
			// When the built condition equals the one last searched, only a tip is shown and
			// nothing is reloaded.
			String condition=owner.buildConditionText();
			if(owner.conditionText.equals(condition)||
					(owner.conditionText==""&&condition==null)){
				 
				DialogUtil.showTips(owner,owner.getString(R.string.prompt_infomation), owner.getString(R.string.prompt_no_query_element));
				
			}else{
				owner.keywordText=owner.getKeyword();
				owner.officeMap.clear();
				// A picker that has not been created leaves its map empty.
				if(owner.officeSelector!=null)
				owner.officeMap.putAll(owner.officeSelector.getSelectedOffice());
				owner.bodyPartMap.clear();
				if(owner.bodyPartSelector!=null)
				owner.bodyPartMap.putAll(owner.bodyPartSelector.getSelectedItem());
				// A null condition is stored as "", so later equals calls on conditionText do not
				// fail.
				if(condition==null){
					owner.conditionText="";
				}
				else{
					owner.conditionText =condition;
				}
				// Paging is reset and the old rows are cleared and redrawn before loadData, so the
				// new query starts over.
				owner.pageInfo.reset();
				owner.resultList.clear();
				owner.adapter.notifyDataSetChanged();				
				owner.loadData();
				
			}
			break;
		}
		
		
	}
	
}

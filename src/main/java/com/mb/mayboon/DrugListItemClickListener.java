/*
 * Opens the drug detail screen for a tapped drug: the entry at the same position in drugItems
 * supplies its DrugId and CommonName, sent as the DrugId and DrugName extras.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.mb.mayboon.util.DateUtil;

class DrugListItemClickListener implements OnItemClickListener {
	final DrugList drugList;

	DrugListItemClickListener(DrugList drugList) {
		this.drugList = drugList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(drugList, DrugInfo.class);
		// The click position is used directly as an index into drugItems.
		intent.putExtra("DrugId", DateUtil.toInteger(drugList.drugItems.get(position).get("DrugId")));
		intent.putExtra("DrugName", DateUtil.toStr(drugList.drugItems.get(position).get("CommonName")));
		drugList.startActivity(intent);
	}
}

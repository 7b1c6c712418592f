package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.view.OnRefreshGridViewItemExtendListener;

import java.util.Map;

/**
 * 医院列表条目选中、点击
 *
 */
class HospitalDataItemClickListener implements OnRefreshGridViewItemExtendListener {
	final HospitalData owner;
	
	HospitalDataItemClickListener(HospitalData owner){
		this.owner = owner;
	}
	
	/**
	 * The focus frame follows the selected hospital.
	 */
	public void onExtendItemSelected(AdapterView<?> p, View v, int position, long id) {
		owner.focusManager.highlightView(v);
	}
	
	/**
	 * The position indexes owner.listData. The hospital's Id, name and address go to the detail screen.
	 */
	public void onExtendItemClick(AdapterView<?> p, View v, int position, long id) {
		// The grid's order must match listData; a new search clears both together.
		Map<String, String> hospital = owner.listData.get(position);
		Intent intent = new Intent(owner, HospitalInfo.class);
		intent.putExtra("HospitalId", DateUtil.toInteger(hospital.get("Id")));
		intent.putExtra("HospitalName", DateUtil.toStr(hospital.get("HospitalName")));
		intent.putExtra("Address", DateUtil.toStr(hospital.get("Address")));
		owner.startActivity(intent);
	}

}

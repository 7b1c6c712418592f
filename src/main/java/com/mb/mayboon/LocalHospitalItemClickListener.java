/*
 * Opens the hospital detail screen for the tapped list item, passing its Id as HospitalId plus its
 * name and address as strings.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.util.DateUtil;


/**
 * 医院列表条目点击
 *
 */
class LocalHospitalItemClickListener implements AdapterView.OnItemClickListener {
	final LocalHospital owner;
	
	LocalHospitalItemClickListener(LocalHospital owner){
		this.owner = owner;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner, HospitalInfo.class);
		// The position indexes owner.dataList, so that list has to follow the grid's item order.
		intent.putExtra("HospitalId", DateUtil.toInteger(owner.dataList.get(position).get("Id")));	//传递ID给活动
		intent.putExtra("HospitalName", DateUtil.toStr(owner.dataList.get(position).get("HospitalName")));
		intent.putExtra("Address", DateUtil.toStr(owner.dataList.get(position).get("Address")));
		owner.startActivity(intent);
	}

}

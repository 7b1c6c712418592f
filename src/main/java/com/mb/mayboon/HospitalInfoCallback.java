/*
 * Loads a hospital's detail map in the background, then binds it to the title, contact,
 * department, recommend and map views, and only after that wires the focus and tab listeners.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.api.HospitalApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;

/**
 * 加载医院信息返回回调
 *
 */
class HospitalInfoCallback implements TaskListener {
	final HospitalInfo owner;
	
	HospitalInfoCallback(HospitalInfo owner){
		this.owner = owner;
	}

	public void onSuccess() {
		owner.loadView.showOver();
		// An empty map leaves every view unbound and attaches no listeners.
		if(owner.hospitalDetail.size()>0){
			// IsFavor must be present; only the value "1" shows the collected label, and any other
			// value shows the collect label.
			if(owner.hospitalDetail.get("IsFavor").equals("1")){
				owner.collectionButton.setText(R.string.collectioned);
			}else{
				owner.collectionButton.setText(R.string.collect);
			}
			owner.siteView.setTitle(owner.hospitalDetail.get("Name"));
			owner.contactInfoView.setHospital(owner.hospitalDetail);
			owner.departmentsView.setHospital(owner.hospitalDetail);
			owner.recommendView.setHospital(owner.hospitalDetail);
			// A latitude of zero or below hides the map; for example, Lat 0 hides it, while Lat
			// 31.2 places it using Lng, the owner's hospitalName and Address.
			if(DateUtil.toDouble(owner.hospitalDetail.get("Lat"))<=0){
				owner.mapView.setVisibility(View.GONE);
			}else{
				owner.mapView.setLocation(DateUtil.toDouble(owner.hospitalDetail.get("Lat")), DateUtil.toDouble(owner.hospitalDetail.get("Lng")), owner.hospitalName, owner.hospitalDetail.get("Address"));
			}
			owner.contactInfoView.clearState();
			owner.departmentsView.clearState();
			owner.mapView.clearState();
			owner.recommendView.clearState();
			owner.handler.sendEmptyMessage(2000);
			// Listeners are attached after the views are bound, so tab changes reach selectTab
			// only once data is loaded.
			owner.setFocusListeners();
			owner.tabGroup.setOnCheckedChangeListener(owner.checkedListener);
		}
	}

	public void execute() {
		owner.hospitalDetail = HospitalApi.getHospitalDetail(owner.hospitalId);
	}

	public void onComplete() {
		owner.loadView.showAfresh();
	}

}

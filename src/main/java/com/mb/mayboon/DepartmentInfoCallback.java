/*
 * Fetches a department's detail map in the background, then fills the doctor grid and the
 * description from it.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.HospitalApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.JsonUtil;

/**
 * 科室信息加载回调
 *
 */
class DepartmentInfoCallback implements TaskListener {
	final HospitalDepartmentInfo owner;
	
	DepartmentInfoCallback(HospitalDepartmentInfo owner){
		this.owner = owner;
	}

	public void onSuccess() {
		owner.loadView.showOver();
		// An empty map leaves the page unchanged apart from ending the loading view.
		if(owner.extras.size()>0){
			// addAll appends, so each successful load adds the parsed DoctorList to whatever
			// owner.doctors already holds.
			owner.doctors.addAll(JsonUtil.parseJsonArray(owner.extras.get("DoctorList")));
			owner.doctorCountView.setText(owner.getResources().getString(R.string.departmentdoctors_));
			owner.doctorAdapter.notifyDataSetChanged();
			// Focus, including touch-mode focus, moves to the grid, and the first doctor is
			// selected when the list appears.
			owner.doctorGrid.requestFocus();
			owner.doctorGrid.requestFocusFromTouch();
			owner.doctorGrid.setSelection(0);
			String noinfo = owner.getResources().getString(R.string.noinfo);
			String labelDesc = owner.getResources().getString(R.string.departmentdescription_);
			// Description must be present; an empty one shows the label followed by the no-info
			// text.
			if(owner.extras.get("Description").length()>0){
				owner.descriptionView.setText(owner.extras.get("Description"));
			}else{
				owner.descriptionView.setText(labelDesc + noinfo);
			}
		}
	}

	public void execute() {
		owner.extras = HospitalApi.getDepartmentDetail(owner.departmentId);
	}

	public void onComplete() {
		owner.loadView.showAfresh();
	}

}

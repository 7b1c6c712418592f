/*
 * Holds only its owner, so each onDone call reruns HospitalDepartmentInfo.loadData, and each
 * repeated retry starts another load.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

/**
 * 科室详情重试
 *
 */
class HospitalDepartmentInfoRefreshHandler implements SimpleCallback {
	final HospitalDepartmentInfo owner;
	
	HospitalDepartmentInfoRefreshHandler(HospitalDepartmentInfo owner){
		this.owner = owner;
	}

	/**
	 * Retry restarts the department load.
	 */
	public void onDone() {
		owner.loadData();
	}
}

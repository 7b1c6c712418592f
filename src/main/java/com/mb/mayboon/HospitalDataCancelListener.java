package com.mb.mayboon;

import android.content.DialogInterface;

/**
 * 等级对话框关闭时显示所选等级
 *
 */
class HospitalDataCancelListener implements DialogInterface.OnCancelListener {
	final HospitalData owner;
	
	HospitalDataCancelListener(HospitalData owner){
		this.owner = owner;
	}
	
	/**
	 * The dialog keeps its last pick, so cancelling without a new pick shows the earlier grade again.
	 */
	public void onCancel(DialogInterface dialog) {
		if (owner.gradeDialog.getSelectedItem() != null) {
			// The field shows the grade's Name, while the search sends the Id of the same item as
			// GradeId.
			owner.gradeView.setText(owner.gradeDialog.getSelectedItem().get("Name"));
		}
	}

}

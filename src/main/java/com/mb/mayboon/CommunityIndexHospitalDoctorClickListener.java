/*
 * Opens a hospital or doctor detail screen for the tapped recommendation row, chosen by comparing
 * the row's InfoTypeId with the ArticleType HOSPITAL and DOCTOR codes; rows of any other type are
 * ignored.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.util.DateUtil;

import java.util.Map;

class CommunityIndexHospitalDoctorClickListener implements OnItemClickListener{
final CommunityIndex owner;
	CommunityIndexHospitalDoctorClickListener(CommunityIndex owner)
	{
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is used directly as an index into recommendList.
		Map<String,String> item=owner.recommendList.get(position);
		int infoTypeId=DateUtil.toInteger(item.get("InfoTypeId"));
		if(infoTypeId==ArticleType.HOSPITAL.getCode())
		{
			Intent intent=new Intent(owner,HospitalInfo.class);
			intent.putExtra("HospitalId", DateUtil.toInteger(item.get("HospitalId")));
			// Both kinds keep their display name under the Name key, sent on as HospitalName or
			// DoctorName.
			intent.putExtra("HospitalName", item.get("Name"));
			owner.startActivity(intent);
		}else if(infoTypeId==ArticleType.DOCTOR.getCode())
		{
			Intent intent=new Intent(owner,DoctorInfo.class);
			intent.putExtra("DoctorId", DateUtil.toInteger(item.get("DoctorId")));
			intent.putExtra("DoctorName", item.get("Name"));
			owner.startActivity(intent);
		}
	}
}

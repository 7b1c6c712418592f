/*
 * Click handler for a recommendation dialog. It cancels the dialog, then opens a detail screen
 * chosen by the article type code. It passes the item id and, for doctor, drug and hospital, the
 * item name as intent extras.
 */
package com.mb.mayboon.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mb.mayboon.AskInfo;
import com.mb.mayboon.DoctorInfo;
import com.mb.mayboon.DrugInfo;
import com.mb.mayboon.HospitalInfo;
import com.mb.mayboon.entity.ArticleType;

class RecommendInfoClickListener implements android.view.View.OnClickListener {

	private final AlertDialog dialog;
	private final int itemId;
	private final Context context;
	private final String itemName;
	private final int type;

	RecommendInfoClickListener(AlertDialog dialog, int type, Context context,
			int itemId, String itemName) {
		this.dialog = dialog;
		this.type = type;
		this.context = context;
		this.itemId = itemId;
		this.itemName = itemName;
	}

	public void onClick(View view) {
		dialog.cancel();
		LogUtil.log("showTransferVideoRecommendInfo");
		// Type codes are compared in this order; a code that matches none of the four only closes
		// the dialog.
		if (type == ArticleType.DOCTOR.getCode()) {
			final Intent intent = new Intent(context, DoctorInfo.class);
			intent.putExtra("DoctorId", itemId);
			intent.putExtra("DoctorName", itemName);
			context.startActivity(intent);
		} else if (type == ArticleType.DRUG.getCode()) {
			final Intent intent = new Intent(context, DrugInfo.class);
			intent.putExtra("DrugId", itemId);
			intent.putExtra("DrugName", itemName);
			context.startActivity(intent);
		} else if (type == ArticleType.HOSPITAL.getCode()) {
			final Intent intent = new Intent(context, HospitalInfo.class);
			intent.putExtra("HospitalId", itemId);
			intent.putExtra("HospitalName", itemName);
			context.startActivity(intent);
		} else if (type == ArticleType.ASK.getCode()) {
			// Only the id is passed here; AskInfo receives no name extra.
			final Intent intent = new Intent(context, AskInfo.class);
			intent.putExtra("AskId", itemId);
			context.startActivity(intent);
		}
	}

}

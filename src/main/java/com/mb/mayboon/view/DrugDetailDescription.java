/*
 * Collapsible drug detail panel. setDrugDetailDescription stores a map of string fields. The first
 * clearState call loads the logo through the shared ImageLoader and fills the name, storage,
 * reactions, usage, component and indication views from it. It shows the approval number,
 * manufacturer and validity only when each value is not the text null. Later calls do nothing.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.R;
import com.mb.mayboon.util.DateUtil;

import java.util.Map;

public class DrugDetailDescription extends CollapsibleLayout {

	private Map<String, String> details;

	private ImageView imageView;
	private TextView nameView, manufacturerView, approvalView, specView,
			storageView, validView, componentView, traitsView,
			indicationView, usageView, reactionsView;

	private Boolean firstLoad = true;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	
	public DrugDetailDescription(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(R.layout.drug_detaildescription, this, true);
		// The same drug icon is shown while loading, for an empty URI and on failure. Images are
		// cached in memory and on disk and decoded as RGB_565, at two bytes per pixel.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_drug_small).showImageForEmptyUri(R.drawable.icon_drug_small).showImageOnFail(R.drawable.icon_drug_small)
		.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		initViews();
	}

	private void initViews() {
		imageView = (ImageView) findViewById(R.id.ivDrugImage);
		approvalView = (TextView) findViewById(R.id.tvApprovalNumber);
		specView = (TextView) findViewById(R.id.tvDrugSpecifications);
		storageView = (TextView) findViewById(R.id.tvStorage);
		validView = (TextView) findViewById(R.id.tvValid);
		manufacturerView = (TextView) findViewById(R.id.tvManufacturer);
		nameView = (TextView) findViewById(R.id.tvDrugName);
		componentView = (TextView) findViewById(R.id.tvDrugComponent);
		traitsView = (TextView) findViewById(R.id.tvDrugTraits);
		indicationView = (TextView) findViewById(R.id.tvDrugIndication);
		usageView = (TextView) findViewById(R.id.tvDrugUsageAndDosage);
		reactionsView = (TextView) findViewById(R.id.tvDrugAdverseReactions);
	}

	public void clearState() {
		if (firstLoad) {
			// setDrugDetailDescription must come before the first clearState. With null or empty
			// details nothing is filled, yet firstLoad still becomes false at the end, so later
			// calls do not retry.
			if (details != null && details.size() >= 1) {
				imageLoader.displayImage(DateUtil.toStr(this.details.get("Logo")), imageView, options);
				String approvalNumber = details.get("ApprovalNumber");
				String manufacturer = details.get("CompanyName");
				String valid = details.get("ValidityDate");
				String component = details.get("Hxcf");

				// 储存方式
				String storageMethod = details.get("Czfs");
				// If the Czfs key is absent, concatenation gives the label followed by the text
				// null.
				String storage = getResources().getString(
						R.string.drugs_storage)
						+ storageMethod;
				storageView.setText(storage);

				// 药物名称
				nameView.setText(details.get("DrugName"));
				// 药物不良反应
				reactionsView.setText(details.get("Blfy"));
				// 药物用法与用量
				usageView.setText(details.get("Yfyl"));
				// 药物化学成分
				componentView.setText(component);
				// 药物功能主治
				indicationView.setText(details.get("Ylzy"));

				// The literal string null marks an absent value and leaves that view's layout text
				// in place. A key that is missing entirely gives a Java null, and equals then
				// throws.
				if (!approvalNumber.equals("null")) {
					approvalNumber = getResources().getString(
							R.string.drugs_approvalnumber) + approvalNumber;
					approvalView.setText(approvalNumber);
				}
				if (!manufacturer.equals("null")) {
					manufacturer = getResources().getString(
							R.string.drugs_manufacture) + manufacturer;
					manufacturerView.setText(manufacturer);
				}
				// Unlike the approval number and manufacturer, validity also toggles visibility,
				// so a null value hides the row.
				if (!valid.equals("null")) {
					validView.setVisibility(View.VISIBLE);
					valid = getResources().getString(R.string.drugs_valid)
							+ valid;
					validView.setText(valid);
				}else {
					validView.setVisibility(View.GONE);
				}
			}
			firstLoad = false;
		}
	}

	public void refresh() { }

	/**
	 * Only stores the map; it is read on the first clearState.
	 */
	public void setDrugDetailDescription(Map<String, String> details) {
		this.details = details;
	}
}

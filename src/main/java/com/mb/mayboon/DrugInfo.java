/*
 * Detail screen for one drug, identified by the "DrugId" and "DrugName" intent extras. Three
 * CollapsibleLayout sections (detail, indications, price) share one LinearLayout, and
 * applyCheckedTab decides from the checked tab whether one section fills the container or all
 * three show at their dimension heights. loadData starts a ProgressThread with
 * DrugInfoLoadCallback and puts loadInfoView into its loading state. submitDrugInfo sends through
 * DrugInfoCollectCallback while a loading dialog is shown. bindFocusListeners is separate from
 * onCreate and attaches a focus listener to each tab.
 */
package com.mb.mayboon;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.LogUtil;
import com.mb.mayboon.view.CollapsibleLayout;
import com.mb.mayboon.view.DrugDetailDescription;
import com.mb.mayboon.view.DrugIndicationsFunction;
import com.mb.mayboon.view.DrugPrice;

import java.util.Map;

public class DrugInfo extends BaseActivity {
	int drugId;
	String drugName;
	
	DrugDetailDescription detailView;
	DrugIndicationsFunction indicationsView;
	DrugPrice priceView;

	RadioGroup tabGroup;
	RadioButton collectionButton;

	LoadInfoView loadInfoView;

	Dialog progressDialog;
	
	ImageView otcIcon;
	ImageView directoryIcon;
	ImageView insuranceIcon;
	TextView otcText;
	TextView directoryText;
	TextView insuranceText;
	
	private TextView drugNameText;
	
	/**
	 * Line count last measured by switchTab for the indications or price section.
	 */
	private int lineCount = 0;
	
	Map<String, String> extras;
	
	RadioGroup.OnCheckedChangeListener checkedListener = new DrugInfoCheckListener(this);

	/** LifeCycle */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.druginfo);
		initViews();
		loadData();
	}

	final void loadData() {
		ProgressThread thread = new ProgressThread(this);
		thread.setListener(new DrugInfoLoadCallback(this));
		thread.start();
		// The loading view is started after the thread, so it shows while the callback is pending.
		loadInfoView.startLoading();
	}

	final void bindFocusListeners() {
		int count = tabGroup.getChildCount();
		// Each tab child gets its own new listener instance.
		for (int i = 0; i < count; i++) {
			tabGroup.getChildAt(i).setOnFocusChangeListener(new DrugInfoFocusListener(this));
		}
	}

	/** UI */
	private void initViews() {
		// A missing "DrugId" extra yields 0.
		drugId = getIntent().getIntExtra("DrugId", 0);
		drugName = getIntent().getStringExtra("DrugName");

		drugNameText = (TextView) findViewById(R.id.tvDrugName);
		otcIcon = (ImageView) findViewById(R.id.ivOTC);
		directoryIcon = (ImageView) findViewById(R.id.ivDrugDirectory);
		insuranceIcon = (ImageView) findViewById(R.id.ivHealthInsurance);
		otcText = (TextView) findViewById(R.id.tvOTC);
		directoryText = (TextView) findViewById(R.id.tvDrugDirectory);
		insuranceText = (TextView) findViewById(R.id.tvHealthInsurance);

		drugNameText.setText(String.format(getResources().getString(R.string.data_info), drugName));

		collectionButton = (RadioButton) findViewById(R.id.rdoBtn_Collection);
		
		detailView = (DrugDetailDescription) findViewById(R.id.v_DrugDetailDescription);
		indicationsView = (DrugIndicationsFunction) findViewById(R.id.v_DrugIndicationsFunction);
		priceView = (DrugPrice) findViewById(R.id.v_DrugPrice);
		
		tabGroup = (RadioGroup) findViewById(R.id.rdoGrp);

		loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
		loadInfoView.setOnLoadListener(new DrugInfoRefreshHandler(this));

		collectionButton.setOnClickListener(new DrugInfoCollectClickListener(this));
	}

	/**
	 * The collection tab shows all three sections at their default heights with none marked; the
	 * other tabs go through switchTab with animation on.
	 */
	final void applyCheckedTab(int checkedId) {
		LogUtil.log("changeViewByCheckedRadioButton...checkedId:" + checkedId);
		switch (checkedId) {
		case R.id.rdoBtn_Collection:
			showAllTabs();
			layoutTabHeights(null);
			break;
		case R.id.rdoBtn_DetailDescription:
			switchTab(detailView, true);
			break;
		case R.id.rdoBtn_IndicationsFunction:
			switchTab(indicationsView, true);
			break;
		case R.id.rdoBtn_DrugPrice:
			switchTab(priceView, true);
			break;
		default:
			break;
		}
	}

	/**
	 * The detail section always takes the whole container; indications do so only above 8 lines,
	 * so 5 lines instead show every section with indications marked in layoutTabHeights; price
	 * takes over only when it has at least one line, and with 0 lines all sections show with price
	 * marked.
	 */
	final private void switchTab(CollapsibleLayout v, boolean animate) {
		int id = v.getId();
		switch (id) {
		case R.id.v_DrugDetailDescription:
			setTabVisibility(id, animate);
			break;
		case R.id.v_DrugIndicationsFunction:
			lineCount = countLines(indicationsView);
			if (lineCount > 8) {
				setTabVisibility(id, animate);
			} else {
				showAllTabs();
				layoutTabHeights(v);
			}
			break;
		case R.id.v_DrugPrice:
			lineCount = countLines(priceView);
			if (lineCount == 0) {
				showAllTabs();
				layoutTabHeights(v);
			} else {
				setTabVisibility(id, animate);
			}
			break;
		}
	}

	/**
	 * Each section gets its own dimension height; the second argument is true only for the section
	 * passed in and false for all three when null.
	 */
	private void layoutTabHeights(CollapsibleLayout expandedTab) {
		if (expandedTab == null) {
			detailView.updateLayout((int) getResources().getDimension(R.dimen.drugs_item1_height), false);
			priceView.updateLayout((int) getResources().getDimension(R.dimen.drugs_item3_height), false);
			indicationsView.updateLayout((int) getResources().getDimension(R.dimen.drugs_item2_height), false);
		} else {
			detailView.updateLayout((int) getResources().getDimension(R.dimen.drugs_item1_height), expandedTab == detailView);
			priceView.updateLayout((int) getResources().getDimension(R.dimen.drugs_item3_height), expandedTab == priceView);
			indicationsView.updateLayout((int) getResources().getDimension(R.dimen.drugs_item2_height), expandedTab == indicationsView);
		}
	}
	
	/**
	 * Walks the siblings of detailView in its LinearLayout, so every section must share that
	 * parent. The checked one gets MATCH_PARENT and the rest are hidden with 0.
	 */
	private void setTabVisibility(int checkedViewId, boolean animate) {
		LinearLayout container = (LinearLayout) detailView.getParent();
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child instanceof CollapsibleLayout) {
				CollapsibleLayout v = (CollapsibleLayout) child;
				int id = child.getId();
				if (id != checkedViewId) {
					// Hidden sections are also given height 0 through updateLayout, not just GONE.
					v.setVisibility(View.GONE);
					v.updateLayout(0, animate);
				} else {
					v.setVisibility(View.VISIBLE);
					v.updateLayout(LinearLayout.LayoutParams.MATCH_PARENT, animate);
				}
			}
		}
	}
	
	/**
	 * Changes visibility only; every caller then calls layoutTabHeights to set the heights.
	 */
	private void showAllTabs() {
		LinearLayout container = (LinearLayout) detailView.getParent();
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child instanceof CollapsibleLayout) {
				child.setVisibility(View.VISIBLE);
			}
		}
	}
	
	protected void submitDrugInfo() {
		ProgressThread thread = new ProgressThread(this);
		thread.setListener(new DrugInfoCollectCallback(this));
		thread.start();
		// The dialog is kept in progressDialog after the thread has started.
		progressDialog = DialogUtil.showLoading(this, getString(R.string.prompt_is_submitting));
	}

	/**
	 * Relies on getLineCount of the layout; a layout with no text returns what that method
	 * reports, which is 0 for the price check in switchTab.
	 */
	private int countLines(CollapsibleLayout layoutWithOneTextView) {
		return layoutWithOneTextView.getLineCount();
	}
}

/*
 * Shows one disease's detail screen with four text sections (introduction, cause, prevention,
 * diagnosis) and a row of radio tabs that pick which of them to show. onCreate reads the disease
 * id and name from the launching intent and wires the views. It then calls loadContent, which
 * starts a background ProgressThread whose DiseaseInfoTaskCallback gets the result while the
 * LoadInfoView shows its loading state. Tab changes pass through onTabSelected, onSectionSelected
 * and showSection, which either show every section at its fixed height or collapse all but one.
 * submitCollection starts a second background task and keeps a loading dialog open in
 * submitDialog.
 */
package com.mb.mayboon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.control.TopSiteView;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.view.CollapsibleLayout;
import com.mb.mayboon.view.DataBaseInfo;

import java.util.Map;

public class DiseaseInfo extends BaseActivity {
	LoadInfoView loadInfoView;
	DataBaseInfo introductionView;
	DataBaseInfo causeView;
	DataBaseInfo preventionView;
	DataBaseInfo diagnosisView;
	/**
	 * Set to 0 when the intent carries no "DiseaseId" extra.
	 */
	int diseaseId;
	private String diseaseName;
	private TopSiteView siteView;
	RadioButton collectionButton;
	RadioGroup tabGroup;
	/**
	 * Built during field initialization, so it already holds this activity before onCreate runs.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new DiseaseRadioCheckListener(this);
	/**
	 * Line count of the section most recently passed to showSection; it stays 0 until then.
	 */
	private int lineCount = 0;
	/**
	 * Loading dialog opened by submitCollection; null until the first submission.
	 */
	Dialog submitDialog;
	Map<String, String> extraMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diseaseinfo);

		// initViews must run before loadContent, because loadContent calls startLoading on
		// loadInfoView, which initViews assigns.
		initViews();
		loadContent();
	}

	private void initViews() {
		Intent intentData = getIntent();
		this.diseaseId = intentData.getIntExtra("DiseaseId", 0);
		this.diseaseName = intentData.getStringExtra("DiseaseName");

		this.introductionView = (DataBaseInfo) findViewById(R.id.v_DiseaseIntroduction);
		this.causeView = (DataBaseInfo) findViewById(R.id.v_DiseaseCause);
		this.preventionView = (DataBaseInfo) findViewById(R.id.v_DiseasePrevention);
		this.diagnosisView = (DataBaseInfo) findViewById(R.id.v_DiseaseDiagnosis);

		this.siteView = (TopSiteView) findViewById(R.id.site);
		this.loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
		this.collectionButton = (RadioButton) findViewById(R.id.rdoBtn_DiseaseCollection);
		this.tabGroup = ((RadioGroup) findViewById(R.id.rdoGrp));

		// The title is the data_info string resource formatted with the disease name from the
		// intent.
		this.siteView.setTitle(String.format(getResources().getString(R.string.data_info), this.diseaseName));
		this.loadInfoView.setOnLoadListener(new DiseaseRefreshCallback(this));
		this.collectionButton.setOnClickListener(new CollectionClickListener(this));
	}

	final void loadContent() {
		ProgressThread thread = new ProgressThread(this);
		thread.setListener(new DiseaseInfoTaskCallback(this));
		thread.start();

		// The loading state is switched on right after the background task is started, on the
		// calling thread.
		this.loadInfoView.startLoading();
	}

	/**
	 * Bind focus listeners to RadioButtons.
	 */
	final void bindFocusListeners() {
		// Every child of the tab group gets its own new RadioFocusChangeListener instance, not
		// only RadioButton children.
		int count = this.tabGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			this.tabGroup.getChildAt(i).setOnFocusChangeListener(new RadioFocusChangeListener(this));
		}
	}

	/**
	 * React to the selection of tabs.
	 * 
	 * @param checkedId
	 *            the radio button ID.
	 */
	void onTabSelected(final int checkedId) {
		switch (checkedId) {
		// The collection tab makes every section visible and resizes all four to their fixed
		// heights with each flag false, so no single section is marked.
		case R.id.rdoBtn_DiseaseCollection:
			// Show all sections.
			showAllItems();
			resizeSections(null);
			break;
		case R.id.rdoBtn_DiseaseIntroduction:
			onSectionSelected(this.introductionView, true);
			break;
		case R.id.rdoBtn_DiseaseCause:
			onSectionSelected(this.causeView, true);
			break;
		case R.id.rdoBtn_DiseasePrevention:
			onSectionSelected(this.preventionView, true);
			break;
		case R.id.rdoBtn_DiseaseDiagnosis:
			onSectionSelected(this.diagnosisView, true);
			break;

		default:
			break;
		}
	}

	/**
	 * Show the given section.
	 * 
	 * @param item
	 *            the section view.
	 */
	private void onSectionSelected(final DataBaseInfo item, final boolean needAnimation) {
		// Only the four section ids are handled; a view with any other id falls to default and
		// nothing changes. needAnimation is passed through unchanged.
		switch (item.getId()) {
		case R.id.v_DiseaseIntroduction:
			this.showSection(this.introductionView, needAnimation);
			break;
		case R.id.v_DiseaseCause:
			this.showSection(this.causeView, needAnimation);
			break;
		case R.id.v_DiseasePrevention:
			this.showSection(this.preventionView, needAnimation);
			break;
		case R.id.v_DiseaseDiagnosis:
			this.showSection(this.diagnosisView, needAnimation);
			break;

		default:
			break;
		}
	}

	/**
	 * Show the current section.
	 */
	private void showSection(final DataBaseInfo section, final boolean needAnimation) {
		// The count picks the layout: with 4 lines or fewer, all sections stay visible and only
		// this one is flagged in resizeSections. For example, 3 lines shows all four sections,
		// while 10 lines goes to setItemsVisible, which hides the other three.
		this.lineCount = this.countLines(section);

		int id = section.getId();
		if (this.lineCount <= 4) {
			this.showAllItems();
			this.resizeSections(section);
		}
		else {
			this.setItemsVisible(id, needAnimation);
		}
	}

	/**
	 * Count the lines in the DataBaseInfo.
	 * 
	 * @param section
	 *            The DataBaseInfo view.
	 * @return the number of lines.
	 */
	private int countLines(final DataBaseInfo section) {
		return section.getLineCount();
	}

	/**
	 * Resize sections.
	 */
	private void resizeSections(final DataBaseInfo visibleItem) {
		// Each section takes its own height from a dimension resource, truncated to int. With null
		// every flag is false. Otherwise the flag is true only for the view that is the same
		// object as visibleItem, compared by reference.
		if (visibleItem == null) {
			this.introductionView.updateLayout((int) getResources().getDimension(R.dimen.disease_item1_height), false);
			this.causeView.updateLayout((int) getResources().getDimension(R.dimen.disease_item2_height), false);
			this.preventionView.updateLayout((int) getResources().getDimension(R.dimen.disease_item3_height), false);
			this.diagnosisView.updateLayout((int) getResources().getDimension(R.dimen.disease_item4_height), false);
		} else {
			this.introductionView.updateLayout((int) getResources().getDimension(R.dimen.disease_item1_height), visibleItem == this.introductionView);
			this.causeView.updateLayout((int) getResources().getDimension(R.dimen.disease_item2_height), visibleItem == this.causeView);
			this.preventionView.updateLayout((int) getResources().getDimension(R.dimen.disease_item3_height), visibleItem == this.preventionView);
			this.diagnosisView.updateLayout((int) getResources().getDimension(R.dimen.disease_item4_height), visibleItem == this.diagnosisView);
		}
	}

	private void setItemsVisible(final int itemId, final boolean needAnimation) {
		// Walks the children of the introduction view's parent. That parent must be a LinearLayout
		// or the cast throws ClassCastException. Only CollapsibleLayout children are changed, and
		// each is matched to itemId by view id.
		LinearLayout cols = (LinearLayout) this.introductionView.getParent();
		for (int i = 0; i < cols.getChildCount(); i++) {
			View view = cols.getChildAt(i);

			if (view instanceof CollapsibleLayout) {
				CollapsibleLayout item = (CollapsibleLayout) view;
				if (view.getId() != itemId) {
					item.setVisibility(View.GONE);
					// Height 0 collapses a hidden section, and MATCH_PARENT is passed for the shown one, so
					// the layout can change size with animation and not only switch visibility.
					item.updateLayout(0, needAnimation);
				}
				else {
					item.setVisibility(View.VISIBLE);
					item.updateLayout(LinearLayout.LayoutParams.MATCH_PARENT, needAnimation);
				}
			}
		}
	}

	private void showAllItems() {
		// Makes every CollapsibleLayout child of the shared parent visible again but does not
		// touch heights. Both callers follow it with resizeSections to undo the zero heights set
		// by setItemsVisible.
		LinearLayout cols = (LinearLayout) this.introductionView.getParent();
		for (int i = 0; i < cols.getChildCount(); i++) {
			View view = cols.getChildAt(i);

			if (view instanceof CollapsibleLayout) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	protected void submitCollection() {
		// Runs the collection request on a ProgressThread with DiseaseCollectionTaskCallback. The
		// loading dialog opens after the thread starts, and its reference replaces any earlier one
		// in submitDialog.
		ProgressThread thread = new ProgressThread(this);
		thread.setListener(new DiseaseCollectionTaskCallback(this));
		thread.start();

		this.submitDialog = DialogUtil.showLoading(this, getString(R.string.prompt_is_submitting));
	}
}

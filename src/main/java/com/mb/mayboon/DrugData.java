/*
 * Drug search screen: a keyword box, category and dosage picker fields, a search button and a
 * one-column RefreshGridView whose DrugListAdapter is built over drugItems. onCreate wires the
 * views and then calls loadData, which starts a ProgressThread reporting to DrugDataCallback. The
 * helper listener and callback classes receive this activity, which is why most fields are
 * package-private. loadMore moves the Paginator forward and reloads until the last page is
 * reached. buildConditionText joins the non-empty inputs into one " - " separated label.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mb.mayboon.adapter.DrugListAdapter;
import com.mb.mayboon.control.DialogText;
import com.mb.mayboon.dialog.DosageDialog;
import com.mb.mayboon.dialog.DrugCategoryDialog;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrugData extends BaseActivity {
	String searchKeyword = "";
	String conditionCache = "";
	
	/**
	 * Holds the current page and the page count; loadMore compares the two before asking for
	 * another page.
	 */
	Paginator pageState;
	
	/**
	 * Both maps are created in the constructor, so they are non-null before onCreate runs.
	 */
	Map<String, String> categoryMap;
	Map<String, String> dosageMap;
	
	DrugCategoryDialog categoryPicker;
	DosageDialog dosagePicker;
	
	DrugListAdapter drugAdapter;
	/**
	 * Created in the constructor; initViews builds the adapter over this list.
	 */
	List<Map<String, String>> drugItems;
	
	RefreshGridView dataGrid;
	
	TextView conditionText;
	DialogText categoryDialog, dosageDialog;
	
	private ViewFlipper flipper;
	private TextView dataListTag;
	private EditText keywordInput;
	private Button searchButton;
	
	/**
	 * One instance serves the list tag, both picker fields and the search button, so it has to
	 * tell them apart by the clicked view.
	 */
	View.OnClickListener clickListener = new DrugDataClickListener(this);

	
	/** LifeCycle */
	public DrugData() {
		categoryMap = new HashMap<String, String>();
		dosageMap = new HashMap<String, String>();
		
		pageState = new Paginator();
		
		drugItems = new ArrayList<Map<String, String>>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drugdata);
		// loadData runs last, after initViews has created the grid and the adapter.
		addFocusListeners();
		initViews();
		loadData();
	}

	private void initViews() {
		flipper = (ViewFlipper) findViewById(R.id.vf);
		
		dataListTag = (TextView) findViewById(R.id.tvDataListTag);
		dataListTag.setOnClickListener(clickListener);
		
		conditionText = (TextView) findViewById(R.id.tvCondition);

		keywordInput = (EditText) findViewById(R.id.etKeyWord);
		categoryDialog = (DialogText) findViewById(R.id.dtCategory);
		categoryDialog.setOnClickListener(clickListener);
		dosageDialog = (DialogText) findViewById(R.id.dtDosage);
		dosageDialog.setOnClickListener(clickListener);
		searchButton = (Button) findViewById(R.id.btnSearch);
		searchButton.setOnClickListener(clickListener);

		drugAdapter = new DrugListAdapter(this, drugItems, R.layout.item_drug);
		
		dataGrid = (RefreshGridView) findViewById(R.id.ldvData);
		dataGrid.setNumOfColumn(1);
		dataGrid.setFocusedBorder(focusManager);

		// The pull-to-refresh listener is registered only in touch mode; with key navigation, more
		// rows are requested through the bottom-row selection listener set next.
		if (dataGrid.isInTouchMode()) {
			dataGrid.setOnRefreshListener(new DrugDataRefreshListener(this));
		}
		dataGrid.setOnItemSelectedBottomRowRefreshListener(new DrugDataItemListener(this));
		dataGrid.setOnItemClickListener(new DrugDataItemClickListener(this));
		
		dataGrid.gridView.setNumColumns(1);
		dataGrid.gridView.setVerticalSpacing(10);
		dataGrid.gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		dataGrid.gridView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright), 0);
		dataGrid.gridView.setAdapter(drugAdapter);
		
		// Pressing down on the list tag moves focus into the grid.
		dataListTag.setNextFocusDownId(dataGrid.gridView.getId());
	}
	
	/** Data Source */
	final void loadMore() {
		// With page 2 of 5, the page advances to 3 and loadData fetches it; on the last page
		// nothing is fetched and finishRefresh only ends the refresh indicator.
		if (pageState.getCurrentPage() < pageState.getPageCount()) {
			pageState.nextPage();
			loadData();
		} else {
			dataGrid.finishRefresh();
		}
	}
	
	
	protected void loadData() {
		ProgressThread thread = new ProgressThread(this);
		thread.setListener(new DrugDataCallback(this));
		thread.start();
	}

	/**
	 * Built on first request and reused after that.
	 */
	DrugCategoryDialog getCategoryPicker() {
		if (categoryPicker == null) {
			categoryPicker = new DrugCategoryDialog(this, new DrugDataCancelListener(this));
		}
		return categoryPicker;
	}
	
	DosageDialog getDosagePicker() {
		// Unlike the category picker, this one is rebuilt whenever the existing picker reports
		// isEmpty as well as when it is null.
		if (dosagePicker == null || dosagePicker.isEmpty()) {
			dosagePicker = new DosageDialog(this, new DrugDataDosageCancelListener(this));
		}
		return dosagePicker;
	}
	
	/** UI */
	public String buildConditionText() {
		// A keyword longer than 13 characters only shows a tip; the label is still built and
		// returned.
		if (getKeyword().length() > 13) {
			DialogUtil.showTips(this, getString(R.string.prompt_infomation), getString(R.string.keyword_is_to_long));
		}
		StringBuilder sb = new StringBuilder();
		if (getKeyword().length() > 0) {
			sb.append(" - ");
			sb.append(getKeyword());
		}
		if (getCategoryText().length() > 0) {
			sb.append(" - ");
			sb.append(getCategoryText());
		}
		if (getDosageText().length() > 0) {
			sb.append(" - ");
			sb.append(getDosageText());
		}

		// Each part starts with the 3-character " - ", so substring(3) removes the leading
		// separator: keyword "abc" and dosage "tab" give " - abc - tab" and return "abc - tab"; if
		// every input is empty, null is returned.
		if (sb.length() > 3) {
			return sb.toString().substring(3);
		}
		return null;
	}

	/**
	 * Trimmed, so a keyword of only spaces counts as empty in buildConditionText.
	 */
	final String getKeyword() {
		return keywordInput.getText().toString().trim();
	}

	/** Input */
	private String getCategoryText() {
		return categoryDialog.getText().toString().trim();
	}
	
	private String getDosageText() {
		return dosageDialog.getText().toString().trim();
	}
}

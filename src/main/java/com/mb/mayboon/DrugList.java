/*
 * Second results page for a drug search: the keyword, category id, dosage id, condition label,
 * total record count and first rows all arrive as intent extras. readIntentAndSetup shows the
 * condition, builds a two-column RefreshGridView over drugItems, copies in the rows already
 * fetched and derives the current page from them. Further pages come through loadMore, which calls
 * loadData with DrugListLoadCallback until the Paginator reports the last page.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mb.mayboon.adapter.DrugListAdapter;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrugList extends BaseActivity {
	String keyword;
	
	String categoryId;
	String dosageId;
	Paginator pageState;
	
	DrugListAdapter drugAdapter;
	List<Map<String, String>> drugItems;
	
	RefreshGridView resultGrid;
	
	private String condition;
	private TextView conditionText;

	
	public DrugList() {
		pageState = new Paginator();
		drugItems = new ArrayList<Map<String, String>>();
	}
	
	/** LifeCycle */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.druglist);
		addFocusListeners();
		readIntentAndSetup();
	}

	private void readIntentAndSetup() {
		keyword = getIntent().getStringExtra("KeyWord");
		categoryId = getIntent().getStringExtra("CategoryId");
		dosageId = getIntent().getStringExtra("DosageId");
		condition = getIntent().getStringExtra("Condition");
		
		// Total record count from the extra, 0 when missing; the Paginator derives its page count
		// from it.
		pageState.setTotalCount(getIntent().getIntExtra("RecordCount", 0));
		
		// The label is shown only for a non-empty condition; otherwise conditionText stays null
		// and the view keeps its layout visibility.
		if (condition != null && condition.length() > 0) {
			conditionText = (TextView) findViewById(R.id.tvCondition);
			conditionText.setVisibility(View.VISIBLE);
			conditionText.setText(condition);
		}
		
		drugAdapter = new DrugListAdapter(this, drugItems, R.layout.item_drug);
		
		resultGrid = (RefreshGridView) findViewById(R.id.ldvData);
		resultGrid.setNumOfColumn(2);
		resultGrid.setFocusedBorder(focusManager);

		if (resultGrid.isInTouchMode()) {
			resultGrid.setOnRefreshListener(new DrugListRefreshListener(this));
		}
		resultGrid.setOnItemSelectedBottomRowRefreshListener(new DrugListItemTapListener(this));
		resultGrid.setOnItemClickListener(new DrugListItemClickListener(this));
		
		resultGrid.gridView.setDrawSelectorOnTop(true);
		resultGrid.gridView.setNumColumns(2);
		resultGrid.gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		resultGrid.gridView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright), 0);
		resultGrid.gridView.setVerticalSpacing(10);
		resultGrid.gridView.setHorizontalSpacing(10);
		resultGrid.gridView.setAdapter(drugAdapter);
		
		// The "DataList" extra has to be present, because addAll with a null collection throws a
		// NullPointerException.
		drugItems.addAll((ArrayList<Map<String, String>>)getIntent().getSerializableExtra("DataList"));
		// Pages already held = ceil(rows / page size); if the page size were 10, 25 rows would
		// give page 3, so loadMore next asks for page 4.
		pageState.setCurrentPage((int) Math.ceil((double) drugItems.size() / pageState.getPageSize()));
		
		// Refresh state is ended and the adapter notified once the first rows are in place.
		resultGrid.finishRefresh();
		drugAdapter.notifyDataSetChanged();
	}
	
	/** Data Source */
	final void loadMore() {
		// With the current page equal to the page count, no request is made and only the refresh
		// indicator is closed.
		if (pageState.getCurrentPage() < pageState.getPageCount()) {
			pageState.nextPage();
			loadData();
		} else {
			resultGrid.finishRefresh();
		}
	}
	
	protected void loadData() {
		ProgressThread thread = new ProgressThread(this);
		thread.setListener(new DrugListLoadCallback(this));
		thread.start();
	}
}

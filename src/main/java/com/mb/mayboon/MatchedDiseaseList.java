/*
 * Shows a paged two-column grid of diseases that match the symptoms given in the intent, with the
 * Condition text shown above it. Pages are fetched on a ProgressThread with
 * MatchedDiseaseLoadCallback. Selecting the bottom row, or pulling to refresh in touch mode, calls
 * loadNextPage, which advances the Paginator or ends the refresh. barWidth turns a match
 * percentage into a bar width within baseWidth.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.mayboon.adapter.DiseaseMatchAdapter;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchedDiseaseList extends BaseActivity {
	
	RefreshGridView listView;
	private TextView conditionText;
	String symptomNames;
	private String condition;
	DiseaseMatchAdapter adapter;
	Paginator pager = new Paginator();
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		
	List<Map<String, String>> pendingList = new ArrayList<Map<String, String>>();	
	int percent = 0;
	TextView similarityText = null;
	ImageView progressImage = null;
	Thread loaderThread = null;
	Boolean canLoadMore = true;
	List<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
	
	/**
	 * This is the full width in pixels that barWidth scales; 100 percent gives 325.
	 */
	int baseWidth = 325;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diseaselist_matched);
		addFocusListeners();
		initViews();
		
		startLoad();
	}
	
	private void initViews(){
		symptomNames = this.getIntent().getStringExtra("SymptomNames");
		condition = this.getIntent().getStringExtra("Condition");
		
		conditionText = (TextView)findViewById(R.id.tvCondition);
		conditionText.setText(condition);
		
		adapter = new DiseaseMatchAdapter(this, dataList);		
		listView = (RefreshGridView)findViewById(R.id.ldvData);
		listView.setNumOfColumn(2);
		
		listView.setFocusedBorder(focusManager);
		// Pull-to-refresh is only wired in touch mode; with a D-pad, bottom-row selection loads
		// the next page.
		if(listView.isInTouchMode()){
			listView.setOnRefreshListener(new MatchedDiseaseRefreshListener(this));
		}	
		listView.setOnItemSelectedBottomRowRefreshListener(new MatchedDiseaseBottomRowListener(this));
		listView.setOnItemClickListener(new MatchedDiseaseItemClickListener(this));
		
		listView.gridView.setNumColumns(2);
		listView.gridView.setHorizontalSpacing(10);
		listView.gridView.setVerticalSpacing(10);
		listView.gridView.setScrollBarStyle(GridView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Only the right and bottom sides of the grid get padding.
		listView.gridView.setPadding(0, 0, this.getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright)
				, this.getResources().getDimensionPixelSize(R.dimen.padding_bottom)	);		
		listView.gridView.setAdapter(adapter);
	}	
	
	final void loadNextPage(){
		// For example, on page 1 of 3 this moves to page 2; on the last page it only ends the
		// refresh indicator.
		if(pager.getCurrentPage() < pager.getPageCount()){
			pager.nextPage();
			startLoad();
		}
		else{
			listView.finishRefresh();
		}
	}	

	private void startLoad(){
		ProgressThread task = new ProgressThread(this);
		task.setListener(new MatchedDiseaseLoadCallback(this));
		task.start();
	}
	
	Handler handler = new MatchedDiseaseHandler(this);
	Runnable refreshRunnable = new MatchedDiseaseRunnable(this);
	
	/**
	 * Returns a share of the 325 px baseWidth. For example, 40 gives 130. The result is truncated
	 * toward zero.
	 */
	public int barWidth(int percent){
		// Nothing limits percent, so 150 gives 487 (that is, 487.5 truncated) and negative values
		// give negative widths.
		return (int)(baseWidth * ((float)percent * 0.01));
	}
}

/*
 * Shows a paged two-column grid of magazines for one type, taking TypeId and TypeName from the
 * intent. onCreate sets the paddings, binds the grid and listeners, then loads the first page.
 * Each page is fetched on a ProgressThread with MagazineListLoadCallback. Selecting the bottom
 * row, or pulling to refresh in touch mode, leads to loadMore, which advances the Paginator and
 * loads again. The loading flag stops a second load from starting while one is running.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.widget.GridView;

import com.mb.mayboon.adapter.MagazineListAdapter;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.control.TopSiteView;
import com.mb.mayboon.view.RefreshGridView;
import com.mb.mayboon.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MagazineList extends BaseActivity {
	private TopSiteView siteView;
	RefreshGridView listView;
	MagazineListAdapter listAdapter;
	Paginator pager = new Paginator();
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	
	int typeId;
	/** True from loadData until its callback runs, so a second bottom-row selection starts no load. */
	boolean loading;

	private int paddingLeft, paddingRight, paddingTop, paddingBottom;
		
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magazinelist);
		
		initPaddings();				
		initViews();
		
		loadData();
	}
	
	private void initPaddings(){	
		this.addFocusListeners();	
		paddingLeft = this.getResources().getDimensionPixelSize(R.dimen.fb_padingleft_item_magazine_related);
		paddingRight = this.getResources().getDimensionPixelSize(R.dimen.fb_padingright_item_magazine_related);
		paddingTop = this.getResources().getDimensionPixelSize(R.dimen.fb_padingtop_item_magazine_related);
		paddingBottom = this.getResources().getDimensionPixelSize(R.dimen.fb_padingbottom_item_magazine_related);
	}
	
	private void initViews(){
		// These replace the values set in initPaddings, so the focus border below uses the
		// magazine-item dimensions.
		paddingLeft = this.getResources().getDimensionPixelSize(R.dimen.fb_padingleft_item_magazine);
		paddingRight = this.getResources().getDimensionPixelSize(R.dimen.fb_padingright_item_magazine);
		paddingTop = this.getResources().getDimensionPixelSize(R.dimen.fb_padingtop_item_magazine);
		paddingBottom = this.getResources().getDimensionPixelSize(R.dimen.fb_padingbottom_item_magazine);
		
		typeId = this.getIntent().getIntExtra("TypeId", 0);
		
		siteView = (TopSiteView)findViewById(R.id.site);
		siteView.setTitle(this.getIntent().getStringExtra("TypeName"));
		
		listAdapter = new MagazineListAdapter(this, dataList, typeId);
		listView = (RefreshGridView)findViewById(R.id.ldvData);
		// The column count is set to 2 on both the wrapper and its inner gridView, so the two stay
		// in step.
		listView.setNumOfColumn(2);	
		listView.setFocusedBorderBounds(focusManager, paddingLeft, paddingRight, paddingTop, paddingBottom);
		// Pull-to-refresh is only wired in touch mode; with a D-pad, bottom-row selection is what
		// loads more.
		if(listView.isInTouchMode()){
			listView.setOnRefreshListener(new MagazineListRefreshListener(this));
		}
		listView.setOnItemSelectedBottomRowRefreshListener(new MagazineListBottomRowListener(this));
		listView.setOnItemClickListener(new MagazineListItemClickListener(this));
		listView.setOnLoadListener(new MagazineListLoadListener(this));
		
		LogUtil.log("1.................................ListPaddingTop:" + listView.gridView.getListPaddingTop());
		listView.gridView.setNumColumns(2);
		listView.gridView.setScrollBarStyle(GridView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Only the right side gets padding; top, left and bottom are 0.
		listView.gridView.setPadding(0, 0, this.getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright), 0);
		LogUtil.log(".................................ListPaddingTop1:" + listView.gridView.getListPaddingTop());
		listView.gridView.setHorizontalSpacing(10);
		listView.gridView.setVerticalSpacing(10);
		listView.gridView.setAdapter(listAdapter);
	}
	
	/**
	 * Loads the next page only if one remains and no load is running. Otherwise it just ends the
	 * refresh indicator, so the spinner cannot hang.
	 */
	final void loadMore(){
		if(loading){
			return;
		}
		// For example, on page 2 of 5 this moves to page 3 and loads it; on page 5 of 5 it only
		// ends the refresh.
		if(pager.getCurrentPage() < pager.getPageCount()){
			pager.nextPage();
			loadData();
		}
		else{
			listView.finishRefresh();
		}
	}
	
	protected void loadData(){
		ProgressThread task = new ProgressThread(this);
	    task.setListener(new MagazineListLoadCallback(this));
	    // The flag is set before the thread starts, so it is already true if the callback runs
	    // quickly.
	    loading = true;
	    task.start();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		LogUtil.log("onDestroy...");
		if(listAdapter != null){
			// Images held by the adapter are cleared after the activity is torn down.
			listAdapter.clearImages();
		}
	}
}

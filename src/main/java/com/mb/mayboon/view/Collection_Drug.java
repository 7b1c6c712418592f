/*
 * Saved-drug list view. The constructor inflates data_list and creates a CollectionAdapter for
 * drug items. The first clearState call starts the fetch, then gives the grid its listeners, item
 * padding, spacing, single column and adapter. Later calls do nothing. refreshOrLoadMore moves the
 * Paginator forward and fetches again, or ends the refresh on the last page. Fetches run on a
 * ProgressThread with a DrugDataCallback holding this view.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.adapter.CollectionAdapter;
import com.mb.mayboon.control.FocusHighlighter;
import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Collection_Drug extends RelativeLayout implements Collapsible {

	List<Map<String, String>> items = new ArrayList<Map<String, String>>();

	public RefreshGridView gridView;
	CollectionAdapter adapter;

	int value;
	Paginator pager = new Paginator();

	private Boolean firstLoad = true;
	TextView noteView;

	public Collection_Drug(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(R.layout.data_list, this,
				true);

		initViews();
	}

	private void initViews() {
		noteView = (TextView) this.findViewById(R.id.tvDataNote);
		noteView.setVisibility(View.GONE);
		gridView = (RefreshGridView) this.findViewById(R.id.ldvData);
		adapter = new CollectionAdapter(getContext(), items,
				ArticleType.DRUG.getCode());
	}

	public void clearState() {
		if (firstLoad) {
			// 获取收藏药物列表
			getCollectionDrug();
			// The fetch above starts before the adapter is attached at the end of this block; the
			// adapter already exists from initViews.
			firstLoad = false;
			gridView.setNumOfColumn(1);
			// 加载更多
			if (gridView.isInTouchMode()) {
				// Touch mode only; the bottom-row listener is attached in every mode.
				gridView.setOnRefreshListener(new DrugRefreshListener(this));
			}
			gridView.setOnItemSelectedBottomRowRefreshListener(new DrugBottomRowRefreshListener(this));
			gridView.setOnItemClickListener(new DrugItemClickListener(this));
			// Arguments are the top, bottom, left and right list-item dimensions in pixels, in
			// that order, then 1.
			adapter.setPadding(getResources().getDimensionPixelSize(
					R.dimen.user_collection_listitem_margintop), getResources()
					.getDimensionPixelSize(
							R.dimen.user_collection_listitem_marginbottom),
					getResources().getDimensionPixelSize(
							R.dimen.user_collection_listitem_marginleft),
					getResources().getDimensionPixelSize(
							R.dimen.user_collection_listitem_marginright),
					1);
			gridView.gridView.setVerticalSpacing((int) getResources()
					.getDimension(R.dimen.user_centervertical));
			gridView.gridView.setNumColumns(1);
			gridView.gridView.setAdapter(adapter);
		}
	}

	final void refreshOrLoadMore() {
		// For example, page 2 of 2 is not below the count, so no fetch runs and only finishRefresh
		// is called.
		if (pager.getCurrentPage() < pager.getPageCount()) {
			pager.nextPage();
			getCollectionDrug();
		} else {
			gridView.finishRefresh();
		}
	}

	protected void getCollectionDrug() {
		ProgressThread dataThread = new ProgressThread(getContext());
		dataThread.setListener(new DrugDataCallback(this));
		dataThread.start();
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Works before clearState, since the grid is found in the constructor.
	 */
	public void setFocusedBorder(FocusHighlighter focusHighlighter) {
		gridView.setFocusedBorder(focusHighlighter);
	}
}

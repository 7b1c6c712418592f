/*
 * Saved-hospital list view. The constructor only inflates data_list and finds its views. The first
 * clearState call builds the CollectionAdapter and its padding, starts the fetch and attaches the
 * adapter and listeners to a one-column grid. refreshOrLoadMore moves the Paginator to the next
 * page and fetches again until the last page, then ends the refresh. Each fetch runs on a
 * ProgressThread with a HospitalDataCallback given this view.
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

public class Collection_Hospital extends RelativeLayout implements Collapsible {

	List<Map<String, String>> items = new ArrayList<Map<String, String>>();

	public RefreshGridView gridView;
	/**
	 * Null until the first clearState; initViews does not create it here.
	 */
	CollectionAdapter adapter;

	int value;
	Paginator pager = new Paginator();

	private Boolean firstLoad = true;
	TextView noteView;

	public Collection_Hospital(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(R.layout.data_list, this,
				true);

		initViews();
	}

	private void initViews() {
		noteView = (TextView) this.findViewById(R.id.tvDataNote);
		noteView.setVisibility(View.GONE);
		gridView = (RefreshGridView) this.findViewById(R.id.ldvData);
	}

	public void clearState() {
		if (firstLoad) {
			// Set first, so the setup below runs only on the first call.
			firstLoad = false;
			gridView.setNumOfColumn(1);
			// 加载更多
			if (gridView.isInTouchMode()) {
				// Touch mode only; the bottom-row listener below is set in every mode.
				gridView.setOnRefreshListener(new HospitalRefreshListener(this));
			}

			gridView.setOnItemSelectedBottomRowRefreshListener(new HospitalBottomRowRefreshListener(this));

			// The adapter has to exist before setPadding and before the fetch below, so its
			// callback has an adapter to fill.
			adapter = new CollectionAdapter(getContext(), items,
					ArticleType.HOSPITAL.getCode());
			gridView.setOnItemClickListener(new HospitalItemClickListener(this));
			adapter.setPadding(getResources().getDimensionPixelSize(
					R.dimen.user_collection_listitem_margintop), getResources()
					.getDimensionPixelSize(
							R.dimen.user_collection_listitem_marginbottom),
					getResources().getDimensionPixelSize(
							R.dimen.user_collection_listitem_marginleft),
					getResources().getDimensionPixelSize(
							R.dimen.user_collection_listitem_marginright),
					1);
			// Runs after the adapter and its padding are set, but before the adapter is attached
			// to the grid.
			getCollectionHospital();
			// 一行一个
			gridView.gridView.setVerticalSpacing((int) getResources()
					.getDimension(R.dimen.user_centervertical));
			gridView.gridView.setNumColumns(1);
			gridView.gridView.setAdapter(adapter);

		}
	}

	final void refreshOrLoadMore() {
		// For example, page 1 of 4 moves to page 2 and fetches; page 4 of 4 only calls
		// finishRefresh.
		if (pager.getCurrentPage() < pager.getPageCount()) {
			pager.nextPage();
			getCollectionHospital();
		} else {
			gridView.finishRefresh();
		}
	}

	protected void getCollectionHospital() {
		ProgressThread dataThread = new ProgressThread(getContext());
		dataThread.setListener(new HospitalDataCallback(this));
		dataThread.start();
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Needs only the grid, which exists from construction.
	 */
	public void setFocusedBorder(FocusHighlighter focusHighlighter) {
		gridView.setFocusedBorder(focusHighlighter);
	}
}

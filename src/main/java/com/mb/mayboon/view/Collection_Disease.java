/*
 * Saved-disease list view. The constructor inflates data_list and builds a CollectionAdapter over
 * items. clearState does the real setup once: it starts the first background fetch and gives the
 * grid its listeners, spacing and adapter. refreshOrLoadMore advances the Paginator and fetches
 * again. Each fetch runs on a ProgressThread whose DiseaseDataCallback is given this view.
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

public class Collection_Disease extends RelativeLayout implements Collapsible {

	List<Map<String, String>> items = new ArrayList<Map<String, String>>();

	public RefreshGridView gridView;
	CollectionAdapter adapter;

	int value;
	Paginator pager = new Paginator();

	/**
	 * Guards clearState so the fetch and the grid wiring happen only on its first call.
	 */
	private Boolean firstLoad = true;
	TextView noteView;

	public Collection_Disease(Context context, AttributeSet attrs) {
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
				ArticleType.DISEASE.getCode());
	}

	public void clearState() {
		if (firstLoad) {
			firstLoad = false;
			// 获取收藏疾病列表
			getCollectionDisease();
			gridView.setNumOfColumn(1);
			// 加载更多
			if (gridView.isInTouchMode()) {
				gridView.setOnRefreshListener(new DiseaseRefreshListener(this));
			}

			gridView.setOnItemSelectedBottomRowRefreshListener(new DiseaseBottomRowRefreshListener(this));

			gridView.setOnItemClickListener(new DiseaseItemClickListener(this));
			gridView.gridView.setVerticalSpacing((int) getResources()
					.getDimension(R.dimen.user_centervertical));
			gridView.gridView.setNumColumns(1);
			gridView.gridView.setAdapter(adapter);
		}
	}

	final void refreshOrLoadMore() {
		// For example, page 1 of 3 moves to page 2 and fetches again; at page 3 of 3 only
		// finishRefresh is called.
		if (pager.getCurrentPage() < pager.getPageCount()) {
			pager.nextPage();
			getCollectionDisease();
		} else {
			gridView.finishRefresh();
		}
	}

	protected void getCollectionDisease() {
		ProgressThread dataThread = new ProgressThread(getContext());
		dataThread.setListener(new DiseaseDataCallback(this));
		dataThread.start();
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Delegates to the grid, which exists from construction, so this works before clearState.
	 */
	public void setFocusedBorder(FocusHighlighter focusHighlighter) {
		gridView.setFocusedBorder(focusHighlighter);
	}
}

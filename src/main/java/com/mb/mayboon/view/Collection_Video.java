/*
 * Saved-video grid view. The constructor inflates data_list and builds a VideoAdapter over items.
 * The first clearState call starts the fetch and sets up a four-column grid with spacing,
 * listeners and the adapter. refreshOrLoadMore fetches the next Paginator page until the last one,
 * then finishes the refresh. Each fetch runs on a ProgressThread with a VideoDataCallback given
 * this view.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.adapter.VideoAdapter;
import com.mb.mayboon.control.FocusHighlighter;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Collection_Video extends RelativeLayout implements Collapsible {

	List<Map<String, String>> items = new ArrayList<Map<String, String>>();

	public RefreshGridView gridView;
	VideoAdapter adapter;

	int value;
	Paginator pager = new Paginator();

	/**
	 * Makes clearState do its setup only on the first call.
	 */
	private Boolean firstLoad = true;
	TextView noteView;

	public Collection_Video(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(R.layout.data_list, this,
				true);

		initViews();
	}

	private void initViews() {
		noteView = (TextView) this.findViewById(R.id.tvDataNote);
		noteView.setVisibility(View.GONE);
		gridView = (RefreshGridView) this.findViewById(R.id.ldvData);
		adapter = new VideoAdapter(getContext(), items);
	}

	public void clearState() {
		if (firstLoad) {
			// 获取收藏视频列表
			getCollectionVideo();
			firstLoad = false;
			// The wrapper's column count and the inner grid's setNumColumns below are both 4.
			gridView.setNumOfColumn(4);
			// 加载更多
			if (gridView.isInTouchMode()) {
				// Touch mode only; the bottom-row listener is attached in every mode.
				gridView.setOnRefreshListener(new VideoRefreshListener(this));
			}
			gridView.setOnItemSelectedBottomRowRefreshListener(new VideoBottomRowRefreshListener(this));
			gridView.setOnItemClickListener(new VideoItemClickListener(this));
			gridView.gridView.setNumColumns(4);
			// Spacing comes from dimension resources, truncated to whole pixels.
			gridView.gridView
					.setVerticalSpacing((int) getResources()
							.getDimension(
									R.dimen.collection_video_centerverticalspacing));
			gridView.gridView.setHorizontalSpacing((int) getResources()
					.getDimension(R.dimen.collection_video_horizontalspacing));
			gridView.gridView.setAdapter(adapter);

		}
	}

	final void refreshOrLoadMore() {
		// For example, page 3 of 5 moves to page 4 and fetches; page 5 of 5 only calls
		// finishRefresh.
		if (pager.getCurrentPage() < pager.getPageCount()) {
			pager.nextPage();
			getCollectionVideo();
		} else {
			gridView.finishRefresh();
		}
	}

	protected void getCollectionVideo() {
		ProgressThread dataThread = new ProgressThread(getContext());
		dataThread.setListener(new VideoDataCallback(this));
		dataThread.start();
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setFocusedBorder(FocusHighlighter focusHighlighter) {
		gridView.setFocusedBorder(focusHighlighter);
	}
}

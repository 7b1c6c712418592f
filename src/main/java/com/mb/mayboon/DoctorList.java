/*
 * Shows doctors found by an earlier search in a paged two-column grid. The first page, the total
 * record count, the keyword and the condition come in the launching intent, so nothing is
 * requested on create. loadMore moves the Paginator forward and calls requestList, which runs a
 * ProgressThread with DoctorListCallback.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mb.mayboon.adapter.DoctorListAdapter;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoctorList extends BaseActivity {
    String keyWord;
    private String condition;
    DoctorListAdapter adapter;
    RefreshGridView gridView;
    private TextView conditionView;
    Paginator paging = new Paginator();
    /**
     * Shared with the adapter by reference, so appending here and notifying the adapter updates
     * the grid.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctorlist);

        addFocusListeners();
		initViews();
    }

	private void initViews() {
        Intent intentData = getIntent();
        this.keyWord = intentData.getStringExtra("KeyWord");
        this.condition = intentData.getStringExtra("Condition");
        // The page size must be set before setCurrentPage below, which divides by it.
        this.paging.setPageSize(10);
        paging.setTotalCount(intentData.getIntExtra("RecordCount", 0));

        // The condition banner is shown only for a non-null, non-empty condition; otherwise
        // conditionView stays null.
        if (this.condition != null && this.condition.length() > 0) {
            this.conditionView = (TextView) findViewById(R.id.tvCondition);
            this.conditionView.setVisibility(View.VISIBLE);
            this.conditionView.setText(condition);
        }

        this.adapter = new DoctorListAdapter(this, this.dataList, R.layout.item_doctor);
        this.gridView = (RefreshGridView) findViewById(R.id.ldvData);
        this.gridView.setNumOfColumn(2);
        this.gridView.setFocusedBorder(focusManager);
        // The pull-to-refresh listener is registered only in touch mode; the bottom-row selection
        // listener is registered in either mode.
        if (this.gridView.isInTouchMode()) {
            this.gridView.setOnRefreshListener(new DoctorListRefreshListener(DoctorList.this));
        }
        this.gridView.setOnItemSelectedBottomRowRefreshListener(new DoctorListItemListener(this));
        this.gridView.setOnItemClickListener(new DoctorListItemClickListener(this));
        this.gridView.gridView.setNumColumns(2);
        this.gridView.gridView.setDrawSelectorOnTop(true);
        this.gridView.gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.gridView.gridView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright), 0);
        this.gridView.gridView.setVerticalSpacing(10);
        this.gridView.gridView.setHorizontalSpacing(10);
        this.gridView.gridView.setAdapter(this.adapter);

        this.dataList.addAll((ArrayList<Map<String, String>>) intentData.getSerializableExtra("DataList"));
        // The division is done in double so a partial page counts: 25 items with a page size of 10
        // give ceil(2.5) = 3, where integer division would give 2.
        this.paging.setCurrentPage((int) Math.ceil((double) dataList.size() / paging.getPageSize()));

        this.gridView.finishRefresh();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void loadMore() {
        // Requests the next page only while pages remain; on page 3 of 3 no request is made and
        // the refresh indicator is stopped.
        if (paging.getCurrentPage() < paging.getPageCount()) {
            paging.nextPage();
            this.requestList();
        } else {
            // To cancel the loading indicator.
            this.gridView.finishRefresh();
        }
    }

	/** Starts the background task that loads the list data.
	 */
	protected void requestList() {
		ProgressThread thread = new ProgressThread(this);
        thread.setListener(new DoctorListCallback(this));
        thread.start();
	}
}

/*
 * Shows a four-column grid of diseases found by an earlier search. The first page of results, the
 * total record count and the search terms all arrive in the launching intent, so no request is
 * made on create. Later pages come through loadMore, which advances the Paginator and calls
 * requestList. requestList runs DiseaseListCallback on a background ProgressThread.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mb.mayboon.adapter.DiseaseAdapter;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiseaseList extends BaseActivity {
    private String condition;
    DiseaseAdapter adapter;
    RefreshGridView gridView;
    String keyWord;
    String officeId;
    String bodyPartId;
    private TextView conditionView;
    /**
     * Holds the current page and the total count; loadMore compares them to decide whether another
     * page exists.
     */
    Paginator paging = new Paginator();
    /**
     * Shared with the adapter by reference, so appending here and calling notifyDataSetChanged
     * updates the grid.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diseaselist);

        addFocusListeners();
		initViews();
    }

    private void initViews() {
        Intent intentData = getIntent();
        this.keyWord = intentData.getStringExtra("KeyWord");
        this.officeId = intentData.getStringExtra("OfficeId");
        this.bodyPartId = intentData.getStringExtra("BodyPartId");
        this.condition = intentData.getStringExtra("Condition");
        paging.setTotalCount(intentData.getIntExtra("RecordCount", 0));

        // The condition banner is shown only for a non-null, non-empty condition; otherwise
        // conditionView stays null and tvCondition keeps its layout visibility.
        if (this.condition != null && this.condition.length() > 0) {
            this.conditionView = (TextView) findViewById(R.id.tvCondition);
            this.conditionView.setVisibility(View.VISIBLE);
            this.conditionView.setText(condition);
        }

        // Initial data grid view.
        this.adapter = new DiseaseAdapter(this, this.dataList);
        this.gridView = (RefreshGridView) findViewById(R.id.ldvData);
        this.gridView.setNumOfColumn(4);
        this.gridView.setFocusedBorder(focusManager);
        // The pull-to-refresh listener is registered only in touch mode, while the bottom-row
        // selection listener is registered in either mode.
        if (this.gridView.isInTouchMode()) {
            this.gridView.setOnRefreshListener(new DiseaseListRefreshListener(DiseaseList.this));
        }
        this.gridView.setOnItemSelectedBottomRowRefreshListener(new DiseaseListItemListener(this));
        this.gridView.setOnItemClickListener(new DiseaseListItemClickListener(this));
        this.gridView.gridView.setDrawSelectorOnTop(true);
        this.gridView.gridView.setNumColumns(4);
        this.gridView.gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.gridView.gridView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright), 0);
        this.gridView.gridView.setVerticalSpacing(10);
        this.gridView.gridView.setHorizontalSpacing(10);
        this.gridView.gridView.setAdapter(this.adapter);

        this.dataList.addAll((ArrayList<Map<String, String>>) intentData.getSerializableExtra("DataList"));
        // The current page is derived from how many items arrived. The division is done in double
        // so a partial page rounds up: 25 items with a page size of 20 give ceil(1.25) = 2, where
        // integer division would give 1.
        paging.setCurrentPage((int) Math.ceil((double) dataList.size() / paging.getPageSize()));

        this.gridView.finishRefresh();
        this.adapter.notifyDataSetChanged();
	}

    final void loadMore() {
        // Requests the next page only while pages remain; for example, on page 2 of 2 no request
        // is made.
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
        thread.setListener(new DiseaseListCallback(this));
        thread.start();
    }
}

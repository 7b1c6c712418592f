/*
 * Shows a paged, single-column list of drug prices inside a collapsible section. setCategory
 * supplies a page count and keyword, and the first clearState starts a ProgressThread whose
 * DrugPriceLoadCallback receives the result. loadMore advances the Paginator and fetches again
 * until its last page. The grid is hidden while the section is laid out collapsed and is shown
 * only in animateExpand.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.adapter.DrugPriceAdapter;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrugPrice extends CollapsibleLayout {
    private Paginator pageInfo = new Paginator();
    RefreshGridView drugGrid;
    DrugPriceAdapter adapter;
    TextView countView;

    List<Map<String, String>> drugList;
    private String keyword;
    int pageCount;
    private boolean firstLoad = true;

    public DrugPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.drug_drugprice, this, true);

        initViews();
    }

    private void initViews() {
        drugList = new ArrayList<Map<String, String>>();
        drugGrid = (RefreshGridView) findViewById(R.id.drugPrice);
        countView = (TextView) findViewById(R.id.tvDataInfoCount);

        // Both the wrapper and its inner GridView are set to one column, so each price entry takes
        // a full row.
        drugGrid.setNumOfColumn(1);
        // The pull-to-refresh listener is attached only if the grid is in touch mode at
        // construction; the bottom-row listener is always attached.
        if (drugGrid.isInTouchMode())
            drugGrid.setOnRefreshListener(new PullRefreshListener(this));
        drugGrid.setOnItemSelectedBottomRowRefreshListener(new ItemClickRefresher(this));

        adapter = new DrugPriceAdapter(getContext(), drugList);
        drugGrid.gridView.setNumColumns(1);
        drugGrid.gridView.setVerticalSpacing(10);
        drugGrid.gridView.setAdapter(adapter);

        // Read once here, from an adapter built on the still-empty list. getLineCount returns this
        // stored value, not the live adapter count.
        itemCount = adapter.getCount();
    }

    final void loadMore() {
        // At page 2 of 5, this moves to page 3 and fetches. At 5 of 5, it only calls
        // finishRefresh.
        if (pageInfo.getCurrentPage() < pageInfo.getPageCount()) {
            pageInfo.nextPage();
            fetchData();
        } else {
            drugGrid.finishRefresh();
        }
    }

    private void fetchData() {
        ProgressThread thread = new ProgressThread(getContext());
        thread.setListener(new DrugPriceLoadCallback(this));
        thread.start();
    }

    @Override
    public void clearState() {
        if (firstLoad) {
            firstLoad = false;
            // A page count of 0 or less, as when setCategory was never called, skips the fetch.
            // firstLoad is still cleared, so no later call fetches.
            if (pageCount > 0)
                fetchData();
        }
    }

    @Override
    protected void prepareLayout(int height) {
        super.prepareLayout(height);

        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.hospitalDetail_marginTop);
        drugGrid.setVisibility(View.GONE);
    }

    @Override
    protected void animateExpand() {
        super.animateExpand();
        drugGrid.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyHeight(int height) {
        super.applyHeight(height);

        int count = getLineCount();
        // Only when there are no items does the section take the given height and the fixed width
        // with the pressed background; otherwise the background is removed.
        if (count <= 0) {
            layoutParams.height = height;
            layoutParams.width = (int) getResources().getDimension(R.dimen.hospitalDetailWidth);
            setBackgroundResource(R.drawable.item_drug_pressed);
        } else {
            setBackgroundResource(0);
        }
        drugGrid.setVisibility(View.GONE);
    }

    int itemCount = 0;

    @Override
    public int getLineCount() {
        return itemCount;
    }

    @Override
    public void refresh() {
    }

    public void setCategory(int count, String category) {
        this.pageCount = count;
        this.keyword = category;
    }
}

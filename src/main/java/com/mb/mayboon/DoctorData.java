/*
 * Searches doctors by a name keyword and shows the results in a paged one-column grid. onCreate
 * wires the views and at once calls requestList, which runs a ProgressThread with
 * DoctorDataCallback. Further pages come through loadMore, which advances the Paginator before
 * each request. buildSearchText turns the keyword into the condition text and warns when the typed
 * name is long.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.mayboon.adapter.DoctorListAdapter;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoctorData extends BaseActivity {
    String keyWordText = "";
    String conditionText = "";
    private TextView tagView;
    private EditText keyWordEdit;
    TextView conditionView;
    private Button searchButton;
    DoctorListAdapter adapter;
    RefreshGridView gridView;
    /**
     * Pages hold 10 records, a size set in initViews before onCreate calls requestList.
     */
    Paginator paging = new Paginator();
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    /**
     * Built at field initialization; the same instance handles both the list tag and the search
     * button.
     */
    View.OnClickListener clickListener = new DoctorDataClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctordata);

        addFocusListeners();
        initViews();
        requestList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        this.paging.setPageSize(10);

        this.tagView = (TextView) findViewById(R.id.tvDataListTag);
        this.tagView.setOnClickListener(this.clickListener);

        this.conditionView = (TextView) findViewById(R.id.tvCondition);
        this.keyWordEdit = (EditText) findViewById(R.id.etKeyWord);
        this.searchButton = (Button) findViewById(R.id.btnSearch);
        this.searchButton.setOnClickListener(this.clickListener);

        // Initial data grid view.
        this.adapter = new DoctorListAdapter(this, this.dataList, R.layout.item_doctor);
        this.gridView = (RefreshGridView) findViewById(R.id.ldvData);
        this.gridView.setNumOfColumn(1);
        this.gridView.setFocusedBorder(focusManager);
        // The pull-to-refresh listener is registered only in touch mode; the bottom-row selection
        // listener is registered in either mode.
        if (this.gridView.isInTouchMode()) {
            this.gridView.setOnRefreshListener(new DoctorDataRefreshListener(this));
        }
        this.gridView.setOnItemSelectedBottomRowRefreshListener(new DoctorDataItemListener(this));
        this.gridView.setOnItemClickListener(new DoctorDataItemClickListener(this));
        this.gridView.gridView.setNumColumns(1);
        this.gridView.gridView.setVerticalSpacing(10);
        this.gridView.gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.gridView.gridView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright), 0);
        this.gridView.gridView.setAdapter(this.adapter);

        // Pressing down from the list tag moves focus straight into the inner grid.
        this.tagView.setNextFocusDownId(this.gridView.gridView.getId());
    }

    final void loadMore() {
        // Requests the next page only while pages remain; on the last page no request is made and
        // the indicator is stopped.
        if (paging.getCurrentPage() < paging.getPageCount()) {
            paging.nextPage();
            this.requestList();
        } else {
            // To cancel the loading indicator.
            this.gridView.finishRefresh();
        }
    }

    /**
     * Starts the background task that loads the list data.
     */
    protected void requestList() {
        ProgressThread thread = new ProgressThread(this);
        thread.setListener(new DoctorDataCallback(this));
        thread.start();
    }

    //
    // Builds the search condition text from the keyword.
    //
    public String buildSearchText() {
        // The check uses the untrimmed text length, so spaces count. For example, "  abc def  "
        // has 11 characters and triggers the tip, though the trimmed keyword has 7. The tip does
        // not stop the text from being built.
        if (this.keyWordEdit.length() > 9) {
            DialogUtil.showTips(this, getString(R.string.prompt_infomation), getString(R.string.name_is_to_long));
        }

        StringBuilder sb = new StringBuilder();
        // A keyword "abc" yields "abc"; an empty keyword returns null because nothing was
        // appended.
        if (getKeyword().length() > 0) {
            sb.append(" - ").append(getKeyword());
        }
        return (sb.length() > 3 ? sb.toString().substring(3) : null);
    }

    final String getKeyword() {
        return this.keyWordEdit.getText().toString().trim();
    }
}

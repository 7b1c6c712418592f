/*
 * Disease search screen. A keyword box, an office picker and a body-part picker feed a two-column
 * result grid that loads a page at a time. Clicks on the pickers, the tag text and the search
 * button all go to one DiseaseDataClickListener. buildConditionText joins whichever criteria are
 * filled into one display string. The picker dialogs are created on first use and reused
 * afterwards. loadData runs a ProgressThread with DiseaseDataTaskCallback, and loadMoreOrRefresh
 * advances pageInfo while pages remain.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.mayboon.adapter.DiseaseAdapter;
import com.mb.mayboon.control.DialogText;
import com.mb.mayboon.dialog.OfficePickerDialog;
import com.mb.mayboon.dialog.SelectItemDialog;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiseaseData extends BaseActivity {
    private TextView tagTextView;
    TextView conditionTextView;
    private EditText keywordEdit;
    DialogText officeDialogText;
    DialogText bodyPartDialogText;
    private Button searchButton;
    RefreshGridView gridView;

    OfficePickerDialog officeSelector;
    SelectItemDialog bodyPartSelector;
    DiseaseAdapter adapter;

    /**
     * Starts as an empty string, not null.
     */
    String keywordText = "";
    /**
     * Starts as an empty string, not null.
     */
    String conditionText = "";

    Map<String,String> officeMap = new HashMap<String, String>();
    Map<String,String> bodyPartMap = new HashMap<String, String>();
    Paginator pageInfo = new Paginator();
    /**
     * Handed to DiseaseAdapter in initViews as the grid's data.
     */
    List<Map<String, String>> resultList = new ArrayList<Map<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diseasedata);
        addFocusListeners();
        initViews();
        loadData();
    }

    private void initViews() {
        keywordEdit = (EditText) findViewById(R.id.etKeyWord);
        officeDialogText = (DialogText) findViewById(R.id.dtDiseaseOffice);
        // clickListener is declared further down, but as a field initializer it is assigned at
        // construction. It is therefore non-null by the time onCreate reaches this line.
        officeDialogText.setOnClickListener(clickListener);
        bodyPartDialogText = (DialogText) findViewById(R.id.dtBodypart);
        bodyPartDialogText.setOnClickListener(clickListener);
        tagTextView = (TextView) findViewById(R.id.tvDataListTag);
        tagTextView.setOnClickListener(clickListener);
        conditionTextView = (TextView) findViewById(R.id.tvCondition);
        searchButton = (Button) findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(clickListener);
        adapter = new DiseaseAdapter(this, resultList);
        gridView = (RefreshGridView) findViewById(R.id.ldvData);
        gridView.setNumOfColumn(2);
        gridView.setFocusedBorder(focusManager);
        // Pull-to-refresh is wired only in touch mode. With a D-pad, the bottom-row selection
        // listener drives paging.
        if (gridView.isInTouchMode()) {
            gridView.setOnRefreshListener(new DiseaseDataRefreshListener(this));
        }
        // A DiseaseDataItemClickListener handles bottom-row selection. Item clicks go to the
        // separate DiseaseItemClickListener on the next line.
        gridView.setOnItemSelectedBottomRowRefreshListener(new DiseaseDataItemClickListener(this));
        gridView.setOnItemClickListener(new DiseaseItemClickListener(this));
        gridView.gridView.setNumColumns(2);
        gridView.gridView.setVerticalSpacing(5);
        gridView.gridView.setHorizontalSpacing(10);
        gridView.gridView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
        gridView.gridView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright), 0);
        gridView.gridView.setAdapter(adapter);
        // D-pad down from the tag text goes to the inner GridView.
        tagTextView.setNextFocusDownId(gridView.gridView.getId());        
    }

    /**
     * Example: on page 1 of 4, the page advances to 2 and loads. On page 4 of 4, only the refresh
     * indicator is ended.
     */
    final void loadMoreOrRefresh() {
        if (pageInfo.getCurrentPage() < pageInfo.getPageCount()) {
            pageInfo.nextPage();
            loadData();
        } else {
            gridView.finishRefresh();
        }
    }

    /**
     * Starts no loading indicator of its own, unlike the detail screens.
     */
    protected void loadData() {
        ProgressThread progressThread = new ProgressThread(this);
        progressThread.setListener(new DiseaseDataTaskCallback(this));
        progressThread.start();
    }

    View.OnClickListener clickListener = new DiseaseDataClickListener(this);

    /**
     * Each filled criterion is prefixed with " - ", and the first three characters are cut off.
     * Example: keyword "cold", no office, body part "head" builds " - cold - head" and returns
     * "cold - head". Any appended part has at least four characters, so length > 3 means at least
     * one criterion. With all three empty it returns null, which callers must handle.
     */
    final String buildConditionText() {
        StringBuilder conSb = new StringBuilder();
        if (getKeyword().length() > 0) {
            conSb.append(" - ");
            conSb.append(getKeyword());
        }
        if (getOfficeText().length() > 0) {
            conSb.append(" - ");
            conSb.append(getOfficeText());
        }
        if (getBodyPartText().length() > 0) {
            conSb.append(" - ");
            conSb.append(getBodyPartText());
        }
        return conSb.length() > 3 ? conSb.toString().substring(3) : null;
    }

    /**
     * Trimmed, so a keyword of only spaces counts as empty.
     */
    final String getKeyword() {
        return keywordEdit.getText().toString().trim();
    }

    private String getOfficeText() {
        return officeDialogText.getText().toString().trim();
    }

    private String getBodyPartText() {
        return bodyPartDialogText.getText().toString().trim();
    }

    /**
     * Built on first call with its cancel listener bound then. Later calls return that same
     * dialog.
     */
    OfficePickerDialog getOfficeSelector() {
        if (officeSelector == null) {
            officeSelector = new OfficePickerDialog(this, new OfficeDialogCancelListener(this));
        }
        return officeSelector;
    }

    /**
     * Created lazily like the office picker and reused on later calls.
     */
    SelectItemDialog getBodyPartSelector() {
        if (bodyPartSelector == null) {
            bodyPartSelector = new SelectItemDialog(this, new BodyPartDialogCancelListener(this));
        }
        return bodyPartSelector;
    }
}

/*
 * Lets the user pick symptoms from a paged two-column grid, gather them in a side list, and search
 * by keyword and body part, with a ViewFlipper switching panels. onCreate wires all views and at
 * once calls requestList, which runs a ProgressThread with DiseasePresurveyCallback; loadMore
 * advances the Paginator for later pages. The grid adapter and the selected-symptom adapter are
 * both built on the same selectedSymptoms list, so each sees changes to it once notified.
 * joinSymptoms, joinSymptomsDash and buildConditionText turn the selections and inputs into text,
 * returning null when there is nothing to join.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mb.mayboon.adapter.SymptomAdapter;
import com.mb.mayboon.adapter.SymptomSelectedAdapter;
import com.mb.mayboon.control.DialogText;
import com.mb.mayboon.dialog.SelectItemDialog;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiseasePresurvey extends BaseActivity {
    private ViewFlipper viewFlipper;
    RadioGroup tabGroup;
    private TextView dataListTag;
    private EditText keyWordEdit;
    DialogText bodyPartDialog;
    TextView conditionView;
    Button matchButton;
    private Button searchButton;
    TextView noSelectedTips;
    /**
     * Padding values for selected-symptom items, read once from dimension resources in initViews.
     */
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    String keyWordText = "";
    String conditionText = "";
    Map<String, String> bodyPartMap = new HashMap<String, String>();
    SymptomAdapter itemAdapter;
    RefreshGridView gridView;
    SymptomSelectedAdapter symptomAdapter;
    ListView symptomList;
    Paginator paging = new Paginator();
    /**
     * Grid data, shared with itemAdapter by reference.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    /**
     * Symptoms the user has picked, shared by itemAdapter and symptomAdapter; refreshSymptoms
     * checks its size.
     */
    List<Map<String, String>> selectedSymptoms = new ArrayList<Map<String, String>>();
    /**
     * Created lazily by getBodyPartPicker and reused afterwards.
     */
    SelectItemDialog bodyPartPicker;

    /**
     * Both listeners are built during field initialization. One click listener instance serves the
     * list tag, the body part field, and the search and match buttons.
     */
    RadioGroup.OnCheckedChangeListener tabListener = new DiseasePresurveyCheckedListener(this);
    View.OnClickListener clickListener = new DiseasePresurveyClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diseasepresurvey);

        addFocusListeners();
        initViews();
        // No data comes from the intent here, so the first page is requested as soon as the views
        // exist.
        requestList();
    }


    private void initViews() {
        this.paddingLeft = getResources().getDimensionPixelSize(R.dimen.fb_padingleft_item_symptom_selected);
        this.paddingRight = getResources().getDimensionPixelSize(R.dimen.fb_padingright_item_symptom_selected);
        this.paddingTop = getResources().getDimensionPixelSize(R.dimen.fb_padingtop_item_symptom_selected);
        this.paddingBottom = getResources().getDimensionPixelSize(R.dimen.fb_padingbottom_item_symptom_selected);

        this.viewFlipper = (ViewFlipper) findViewById(R.id.vf);
        this.tabGroup = (RadioGroup) findViewById(R.id.rdoGrpTitle);
        this.tabGroup.setOnCheckedChangeListener(this.tabListener);

        // Initialize UI widgets.
        this.dataListTag = (TextView) findViewById(R.id.tvDataListTag);
        this.dataListTag.setOnClickListener(this.clickListener);
        this.keyWordEdit = (EditText) findViewById(R.id.etKeyWord);
        this.bodyPartDialog = (DialogText) findViewById(R.id.dtBodypart);
        this.bodyPartDialog.setOnClickListener(this.clickListener);
        this.conditionView = (TextView) findViewById(R.id.tvCondition);
        this.noSelectedTips = (TextView) findViewById(R.id.tvNoSelectedTips);

        this.searchButton = (Button) findViewById(R.id.btnSearch);
        this.searchButton.setOnClickListener(this.clickListener);
        this.matchButton = (Button) findViewById(R.id.btnMatch);
        this.matchButton.setOnClickListener(this.clickListener);

        // Initial data grid view.
        this.itemAdapter = new SymptomAdapter(this, this.dataList, this.selectedSymptoms);
        this.gridView = (RefreshGridView) findViewById(R.id.ldvData);
        this.gridView.setNumOfColumn(2);
        this.gridView.setFocusedBorder(focusManager);
        // The pull-to-refresh listener is registered only in touch mode; the bottom-row selection
        // listener is registered in either mode.
        if (this.gridView.isInTouchMode()) {
            this.gridView.setOnRefreshListener(new DiseasePresurveyRefreshListener(this));
        }
        this.gridView.setOnItemSelectedBottomRowRefreshListener(new DiseasePresurveyItemListener(this));
        this.gridView.setOnItemClickListener(new DiseasePresurveyItemClickListener(this));
        this.gridView.gridView.setNumColumns(2);
        this.gridView.gridView.setHorizontalSpacing(10);
        this.gridView.gridView.setVerticalSpacing(5);
        this.gridView.gridView.clearAnimation();
        this.gridView.gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.gridView.gridView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright), 0);
        this.gridView.gridView.setAdapter(this.itemAdapter);

        // Initial selected symptoms list view.
        this.symptomAdapter = new SymptomSelectedAdapter(this, this.selectedSymptoms);
        this.symptomList = (ListView) findViewById(R.id.lvData);
        this.symptomList.setOnFocusChangeListener(new DiseasePresurveyFocusListener(this));
        this.symptomList.setOnItemSelectedListener(new DiseasePresurveySelectionListener(this));
        this.symptomList.setOnItemClickListener(new DiseasePresurveyRemoveListener(this));
        this.symptomList.setAdapter(this.symptomAdapter);

        // Pressing down from the list tag moves focus straight into the inner grid.
        this.dataListTag.setNextFocusDownId(this.gridView.gridView.getId());
    }

    final void loadMore() {
        // Requests the next page only while pages remain; on the last page the refresh indicator
        // is just stopped.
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
        thread.setListener(new DiseasePresurveyCallback(this));
        thread.start();
    }

    /**
     * When symptoms changed, must check if the selected symptom list is 0.
     */
    final void refreshSymptoms() {
        this.itemAdapter.notifyDataSetChanged();
        // Only the empty case is handled here: the hint appears and the match button is hidden.
        // Nothing here reverses that for a non-empty list, and only itemAdapter is notified, not
        // symptomAdapter.
        if (this.selectedSymptoms.size() == 0) {
            this.noSelectedTips.setVisibility(View.VISIBLE);
            this.matchButton.setVisibility(View.GONE);
        }
    }

    SelectItemDialog getBodyPartPicker() {
        // The first call creates the dialog with a DiseasePresurveyCancelListener; later calls
        // return that same instance.
        if (this.bodyPartPicker == null) {
            this.bodyPartPicker = new SelectItemDialog(this, new DiseasePresurveyCancelListener(this));
        }
        return this.bodyPartPicker;
    }

    public String joinSymptoms() {
        StringBuilder sb = new StringBuilder();
        // Each name is prefixed with a comma, and the first character is dropped at the end. For
        // example, Fever and Cough give ",Fever,Cough" and then "Fever,Cough". An empty selection
        // returns null, and so does a single symptom with an empty name, since "," has length 1.
        for (Map<String, String> item : this.selectedSymptoms) {
            sb.append(",").append(item.get("SymptomName"));
        }
        return (sb.length() > 1 ? sb.toString().substring(1) : null);
    }

    final String joinSymptomsDash() {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> item : this.selectedSymptoms) {
            // Uses the same scheme with " - " separators and drops the first three characters, so
            // Fever and Cough give "Fever - Cough". It returns null when nothing was appended.
            sb.append(" - ").append(item.get("SymptomName"));
        }
        return (sb.length() > 3 ? sb.toString().substring(3) : null);
    }

    //
    // Builds the search condition text from the keyword and the body part.
    //
    final String buildConditionText() {
        // The too-long tip is only shown; the keyword is still used below. The trimmed length is
        // tested, so 16 or more characters trigger it.
        if (getKeyword().length() > 15) {
            DialogUtil.showTips(this, getString(R.string.prompt_infomation), getString(R.string.keyword_is_to_long));
        }

        // Parts are joined with " - " and the leading separator is cut off. Keyword "cough" with
        // body part "chest" gives "cough - chest", a body part alone gives "chest", and both empty
        // give null.
        StringBuilder sb = new StringBuilder();
        if (getKeyword().length() > 0) {
            sb.append(" - ").append(getKeyword());
        }
        if (getBodyPart().length() > 0) {
            sb.append(" - ").append(getBodyPart());
        }
        return (sb.length() > 3 ? sb.toString().substring(3) : null);
    }

    final String getKeyword() {
        return this.keyWordEdit.getText().toString().trim();
    }

    private String getBodyPart() {
        return this.bodyPartDialog.getText().toString().trim();
    }

    public void showChild(final int id) {
        // findViewById searches all descendants, but indexOfChild finds only direct children of
        // the flipper. A deeper view, or no match, gives -1 and leaves the displayed child
        // unchanged.
        View view = this.viewFlipper.findViewById(id);
        int index = this.viewFlipper.indexOfChild(view);

        if (index != -1) {
            this.viewFlipper.setDisplayedChild(index);
        }
    }
}

/*
 * Shows a drug's composition, indications and usage as three labelled text lines inside a
 * collapsible section. setDrugs stores the data map, and the first clearState call copies three of
 * its entries into the views and posts three tasks; later calls do nothing. The size overrides
 * choose the collapsed look from getLineCount.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.mb.mayboon.R;

import java.util.Map;

public class DrugIndicationsFunction extends CollapsibleLayout {
    private Context context;
    TextView componentView, indicationsView, usageView;

    private Map<String, String> drugs;
    /**
     * Guards clearState so the views are filled at most once. It is cleared even when the map is
     * null or empty, so a map set afterwards is never shown here.
     */
    private Boolean pendingLoad = true;

    public DrugIndicationsFunction(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.drug_indicationsfunction, this, true);
        this.context = context;

        bindViews();
    }

    private void bindViews() {
        componentView = (TextView) findViewById(R.id.tvComponent);
        indicationsView = (TextView) findViewById(R.id.tvIndicationsFunction);
        usageView = (TextView) findViewById(R.id.tvUsageDosage);
    }

    @Override
    public void clearState() {
        if (pendingLoad) {
            if (drugs != null && drugs.size() >= 1) {
                String component = drugs.get("Hxcf");
                String indications = drugs.get("Gxzz");
                String usage = drugs.get("Yfyl");
                // Each line is the resource label with the map value appended directly after it;
                // no separator is added here.
                componentView.setText(getResources().getString(R.string.drugs_component) + component);
                indicationsView.setText(getResources().getString(R.string.drugs_indicationsfunction) + indications);
                usageView.setText(getResources().getString(R.string.drugs_usagedosage) + usage);
                // Posting makes these tasks run later on the UI thread, after this method has
                // returned and the new text is in place.
                componentView.post(new FirstLinesTask(this));
                indicationsView.post(new SecondLinesTask(this));
                usageView.post(new ThirdLinesTask(this));
            }
            pendingLoad = false;
        }
    }

    @Override
    public void refresh() {
    }

    public void setDrugs(Map<String, String> drugs) {
        this.drugs = drugs;
    }

    int lineCount = 0;

    @Override
    public int getLineCount() {
        return lineCount;
    }

    @Override
    protected void prepareLayout(int height) {
        super.prepareLayout(height);

        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.hospitalDetail_marginTop);
    }

    @Override
    protected void applyHeight(int height) {
        super.applyHeight(height);
        int count = getLineCount();
        // For 8 lines or fewer, such as 5, the section is pinned to the given height and the fixed
        // detail width and gets the pressed background. For 9 or more, the background is removed
        // and the base sizes stay.
        if (count <= 8) {
            layoutParams.height = height;
            layoutParams.width = (int) getResources().getDimension(R.dimen.hospitalDetailWidth);
            setBackgroundResource(R.drawable.item_drug_pressed);
        } else {
            setBackgroundResource(0);
        }
    }
}

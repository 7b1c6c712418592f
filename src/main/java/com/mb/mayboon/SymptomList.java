/*
 * Shows a grid of symptom names loaded on a ProgressThread whose SymptomListCallback is given this
 * activity. KeyWord, BodyPartId and Condition come from the intent, and a non-empty condition is
 * shown above the grid.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mb.mayboon.adapter.MapListAdapter;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 症状列表
 */
public class SymptomList extends BaseActivity {
	String keyWord;
	String bodyPartId;
	/**
	 * Paging state kept alongside the list and adapter in package-visible fields.
	 */
	Paginator symptomQuery = new Paginator();
	List<Map<String, String>> symptoms = new ArrayList<Map<String, String>>();
	MapListAdapter symptomAdapter;
	GridView symptomGrid;
	TextView conditionText;
	private String condition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptomlist);
        initViews();
        // initViews must run first, so the adapter and grid already exist when the load starts.
        loadSymptoms();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
    	keyWord = getIntent().getStringExtra("KeyWord");
        bodyPartId = getIntent().getStringExtra("BodyPartId");
        condition = getIntent().getStringExtra("Condition");
        if(condition!=null&&condition.length()>0){
        	// conditionText is only looked up when a condition is given; otherwise the field stays
        	// null.
        	conditionText = (TextView)findViewById(R.id.tvCondition);
        	conditionText.setVisibility(View.VISIBLE);
        	conditionText.setText(condition);
        }
        // The adapter wraps the symptoms list itself and binds each row's "SymptomName" value to
        // tvName in item_symptom.
        symptomAdapter = new MapListAdapter(this, symptoms,
                R.layout.item_symptom, new String[] {"SymptomName" },
                new int[] {R.id.tvName });
        symptomAdapter.setPadding(
        		getResources().getDimensionPixelSize(R.dimen.healthqueries_result_margintop),
        		getResources().getDimensionPixelSize(R.dimen.healthqueries_result_marginbottom),
        		getResources().getDimensionPixelSize(R.dimen.healthqueries_result_marginleft),
        		getResources().getDimensionPixelSize(R.dimen.healthqueries_result_marginright),
        		1);
        symptomGrid = (GridView) findViewById(R.id.gvData);
        symptomGrid.setAdapter(symptomAdapter);
    }

    /**
     * 加载列表
     */
    protected void loadSymptoms() {
    	ProgressThread thread = new ProgressThread(this);
		thread.setListener(new SymptomListCallback(this));
		thread.start();
    }
}

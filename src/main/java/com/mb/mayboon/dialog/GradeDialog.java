/*
 * Offers a fixed list of ten grade options and hands the choice back through the OnCancelListener
 * passed to the constructor, where it is read with getSelectedItem. The rows are built once by
 * getItems and shown through a SimpleAdapter. The layout's loading view is hidden because nothing
 * is fetched.
 */
package com.mb.mayboon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.control.LoadInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradeDialog extends Dialog {
	ListView listView;
	
	/**
	 * Null until getItems first runs in initViews, so isEmpty works only after the dialog is
	 * created.
	 */
	List<Map<String, String>> items;

	/* 当前选择的条目 */
	Map<String, String> selectedItem = new HashMap<String, String>();
	private LoadInfoView loadInfoView;

	public GradeDialog(Context context, DialogInterface.OnCancelListener listener) {
		super(context, R.style.MyDialog);
		this.setOnCancelListener(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_select_item_1);
		setCanceledOnTouchOutside(true);
		
		initViews();
	}

	void initViews() {
		this.loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
		this.loadInfoView.setVisibility(View.GONE);
		
		TextView textTitle = (TextView) findViewById(R.id.tvTitle);
		textTitle.setText(R.string.input_grade);

		listView = (ListView) findViewById(R.id.lvData);
		SimpleAdapter adapter = new SimpleAdapter(this.getContext(), getItems(), R.layout.item_dialog_first,
				new String[] { "Name" }, new int[] { R.id.tvContent });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OptionPickerItemClickListener(this));
	}

	public List<Map<String, String>> getItems() {
		if (items == null) {
			items = new ArrayList<Map<String, String>>();

			// Ids run from "0" to "9" in display order, so here a row's position equals its Id,
			// one less than in the dosage list.
			items.add(createItem("0", "全部"));
			items.add(createItem("1", "三级甲等"));
			items.add(createItem("2", "三级乙等"));
			items.add(createItem("3", "三级丙等"));
			items.add(createItem("4", "二级甲等"));
			items.add(createItem("5", "二级乙等"));
			items.add(createItem("6", "二级丙等"));
			items.add(createItem("7", "一级甲等"));
			items.add(createItem("8", "一级乙等"));
			items.add(createItem("9", "一级丙等"));
		}

		return items;
	}

	private Map<String, String> createItem(String id, String name) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Id", id);
		map.put("Name", name);

		return map;
	}

	public Boolean isEmpty() {
		return items.size() < 1 ? true : false;
	}
	
	/**
	 * Holds an empty map until something sets the selection, for example when the dialog is
	 * cancelled without a pick.
	 */
	public Map<String, String> getSelectedItem() {
		return selectedItem;
	}
}

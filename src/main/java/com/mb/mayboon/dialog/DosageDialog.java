/*
 * Offers a fixed list of nine dosage forms and reports the pick through the OnCancelListener given
 * to the constructor. A row click stores the entry and calls cancel, which runs that listener, and
 * the listener then reads getSelectedItem. The list is built on first use by getItems, and the
 * layout's loading view is hidden because nothing is fetched.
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

public class DosageDialog extends Dialog {
	ListView listView;
	
	/**
	 * Null until getItems first runs, which happens in initViews; isEmpty reads it directly, so it
	 * needs the dialog to be created first.
	 */
	List<Map<String, String>> items;

	/* 当前选择的条目 */
	Map<String, String> selectedItem = new HashMap<String, String>();
	private LoadInfoView loadInfoView;

	public DosageDialog(Context context, DialogInterface.OnCancelListener listener) {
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
		textTitle.setText(R.string.input_dosage);

		listView = (ListView) findViewById(R.id.lvData);
		SimpleAdapter adapter = new SimpleAdapter(this.getContext(), getItems(), R.layout.item_dialog_first,
				new String[] { "Name" }, new int[] { R.id.tvContent });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DosageItemClickListener(this));
	}

	public List<Map<String, String>> getItems() {
		if (items == null) {
			items = new ArrayList<Map<String, String>>();

			// Ids run from "1" to "9" in display order, so a row's position plus one equals its
			// Id.
			items.add(createItem("1", "膏剂"));
			items.add(createItem("2", "片剂"));
			items.add(createItem("3", "胶囊"));
			items.add(createItem("4", "固体剂型"));
			items.add(createItem("5", "液体剂型"));
			items.add(createItem("6", "中药剂型"));
			items.add(createItem("7", "气雾液剂"));
			items.add(createItem("8", "注射剂/粉"));
			items.add(createItem("9", "其它"));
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
	 * Returns an empty map if the dialog was cancelled by back or an outside touch before any row
	 * was clicked.
	 */
	public Map<String, String> getSelectedItem() {
		return selectedItem;
	}
}

/*
 * A dialog listing body parts for the user to pick. onCreate sets the layout, binds the views,
 * then starts a ProgressThread with SelectItemLoader, which appends the results to items and
 * notifies the adapter. LoadInfoView's reload action calls loadItems again through
 * SelectItemReloader. Row clicks go to CommunityMenuSelectListener.
 */
package com.mb.mayboon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.adapter.DialogAdapter;
import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.task.ProgressThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectItemDialog extends Dialog
{

	// 项目列表
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	LoadInfoView loadInfoView;
	ListView listView;
	/**
	 * Field initializers run after the Dialog constructor, so getContext() already has a value
	 * here.
	 */
	DialogAdapter adapter = new DialogAdapter(this.getContext(), items);
	
	// 菜单回调数据
	Map<String, String> selectedItem = new HashMap<String, String>();

	public SelectItemDialog(Context context, OnCancelListener listener)
	{
		super(context, R.style.MyDialog);
		this.setOnCancelListener(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_select_item_1);
		this.setCanceledOnTouchOutside(true);
		initViews();
		// Must follow initViews, because loadItems uses loadInfoView.
		loadItems();
	}

	/**
	 * Each call starts a new thread and shows the loading state.
	 */
	final void loadItems()
	{
		final ProgressThread progress = new ProgressThread(getContext());
		progress.setListener(new SelectItemLoader(this));
		progress.start();
		loadInfoView.startLoading();
	}

	void initViews()
	{
		((TextView)findViewById(R.id.tvTitle)).setText(R.string.input_bodypart);
		loadInfoView = (LoadInfoView)findViewById(R.id.loadInfoView);
		loadInfoView.setOnLoadListener(new SelectItemReloader(this));
		listView = (ListView)findViewById(R.id.lvData);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CommunityMenuSelectListener(this));
	}
	
	/**
	 * Returns the live map, which starts empty.
	 */
	public Map<String, String> getSelectedItem() {
		return selectedItem;
	}

}

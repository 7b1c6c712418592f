/*
 * Lets the user pick a drug category in two levels: radio buttons choose a parent group and the
 * list shows that group's children. loadCategories starts a ProgressThread whose callback fills
 * categories, shows group 0 and only then attaches the radio listener, so checking a radio button
 * before a successful load shows nothing. Child groups are computed on the first showChildren call
 * that finds none. A row click stores the pick and cancels the dialog for the caller's cancel
 * listener.
 */
package com.mb.mayboon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.adapter.DialogGradeAdapter;
import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.task.ProgressThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrugCategoryDialog extends Dialog {
	RadioGroup categoryGroup;
	private ListView listView;
	LoadInfoView loadInfoView;

	List<Map<String, String>> categories = new ArrayList<Map<String, String>>();
    private List<List<Map<String, String>>> childGroups = new ArrayList<List<Map<String,String>>>();

	List<Map<String, String>> visibleItems = new ArrayList<Map<String, String>>();
	/**
	 * Field initializers run after the Dialog constructor, so getContext already returns the
	 * dialog's context here; the adapter stays bound to visibleItems, which is only changed in
	 * place.
	 */
	DialogGradeAdapter categoryAdapter = new DialogGradeAdapter(getContext(), visibleItems);

	/* 当前选择的条目 */
	Map<String, String> selectedItem = new HashMap<String, String>();
	RadioGroup.OnCheckedChangeListener checkedListener = new DrugCategoryCheckListener(this);

	public DrugCategoryDialog(Context context, DialogInterface.OnCancelListener listener) {
		super(context, R.style.MyDialog);
		this.setOnCancelListener(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_select_durgcategory);
		setCanceledOnTouchOutside(true);

		initViews();
		loadCategories();
	}

	public Map<String, String> getSelectedItem() {
		return selectedItem;
	}

	final void loadCategories() {
		ProgressThread thread = new ProgressThread(this.getContext());
		thread.setListener(new DrugCategoryLoadCallback(this));
		thread.start();

		loadInfoView.startLoading();
	}

	void initViews() {
		TextView textTitle = (TextView) findViewById(R.id.tvTitle);
		textTitle.setText(R.string.input_drugcategory);

		this.loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
		this.loadInfoView.setOnLoadListener(new DrugCategoryRetryListener(this));

		categoryGroup = (RadioGroup) findViewById(R.id.rdoGrp);
		for (int i = 0; i < categoryGroup.getChildCount(); i++) {
			final RadioButton btn = (RadioButton) categoryGroup.getChildAt(i);
			btn.setOnFocusChangeListener(new DrugCategoryFocusListener(this, i));
		}

		listView = (ListView) findViewById(R.id.lvData);
		listView.setAdapter(categoryAdapter);
		listView.setOnItemClickListener(new DrugCategoryItemClickListener(this));
	}

	void showChildren(int index) {
		if (childGroups.size() < 1) {
			// If categories is still empty, no groups are made, and grouping is tried again on the
			// next call.
			groupByParent(categories);
		}
		
		visibleItems.clear();
		// An index past the last group leaves the list empty instead of failing.
		if (index < childGroups.size()) {
			visibleItems.addAll(childGroups.get(index));
		}
		categoryAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 将所有子项按父项分组
	 * 
	 * @param list 所有子项
	 */
	public void groupByParent(List<Map<String, String>> list) {
		List<Map<String, String>> child = null;
		
		for (Map<String, String> item : list) {
			// Parent rows carry ParentId "0"; each one closes the current group and is itself left
			// out. Example: P, a, b, P, c gives groups [a, b] and [c]; a parent with no children
			// adds no group, so P, P, c gives only [c], at index 0.
			if (item.get("ParentId").equals("0")) {
				if (child != null) {
					this.childGroups.add(child);
					child = null;
				}
			} else {
				if (child == null) {
					child = new ArrayList<Map<String, String>>();
				}
				child.add(item);
			}
		}
		// 最后一组子项后面没有父项，需单独加入
		if (child != null) {
			this.childGroups.add(child);
		}
	}
}

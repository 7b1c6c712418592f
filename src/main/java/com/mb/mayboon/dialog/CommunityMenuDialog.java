/*
 * Shows a right-aligned, full-height menu dialog whose rows depend on the menu type passed in.
 * onCreate sets the layout, binds a SimpleAdapter to the shared items list and only then fills
 * that list, calling notifyDataSetChanged so the rows appear; the adapter must exist before
 * populateItems runs. A Test-zone menu lists four test categories, and any other type lists four
 * article kinds prefixed with the category name. Each row keeps its code under Value and its text
 * under Name, the only key the row layout displays.
 */
package com.mb.mayboon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mb.mayboon.R;
import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.entity.TestCategory;
import com.mb.mayboon.entity.ZoneCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityMenuDialog extends Dialog {
	Context context;
	int menuType;

	private ListView menuList;
	/**
	 * Backing list of the adapter; it is only added to, never replaced, so the adapter keeps
	 * showing its current contents.
	 */
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	private String categoryName;
	Handler handler = new CommunityHandler(this);

	public CommunityMenuDialog(Context context, int type, String categoryName) {
		super(context, R.style.MyDialog);

		this.context = context;
		this.menuType = type;
		this.categoryName = categoryName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.community_menu);
		setCanceledOnTouchOutside(true);

		setupList();
		populateItems();
	}

	private void setupList() {
		setupWindow();
		adapter = new SimpleAdapter(context, items, R.layout.item_community_menu, new String[] { "Name" },
				new int[] { R.id.tvContent });

		menuList = (ListView) findViewById(R.id.lvData);
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(new CommunityItemClickListener(this));
	}

	public void setupWindow() {
		Window window = this.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.dialog_playbill_anim);
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		// A dim amount of zero leaves the screen behind the dialog undimmed.
		params.dimAmount = 0.0f;
		params.gravity = Gravity.RIGHT;
		this.getWindow().setAttributes(params);
	}

	private void populateItems() {
		if (this.menuType == ZoneCategory.Test.getCode()) {
			items.add(createTestItem(TestCategory.Disease));
			items.add(createTestItem(TestCategory.Sex));
			items.add(createTestItem(TestCategory.Mind));
			items.add(createTestItem(TestCategory.Fun));
		} else {
			items.addAll(buildDefaultItems());
		}
		adapter.notifyDataSetChanged();
	}

	private List<Map<String, String>> buildDefaultItems() {
		// This local list shadows the field; populateItems copies its rows into the field.
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		// Removes every occurrence of the fixed suffix text from categoryName before it is joined
		// to each label; categoryName must be non-null on this path or replace throws.
		String prefix = this.categoryName.replace("专区", "");
		items.add(createItem(ArticleType.Article.getCode(), prefix + ArticleType.Article.getLabel()));
		items.add(createItem(ArticleType.ASK.getCode(), prefix + ArticleType.ASK.getLabel()));
		items.add(createItem(ArticleType.TEST.getCode(), prefix + ArticleType.TEST.getLabel()));
		items.add(createItem(ArticleType.Video.getCode(), prefix + ArticleType.Video.getLabel()));

		return items;
	}

	private Map<String, String> createItem(int value, String name) {
		Map<String, String> item = new HashMap<String, String>();
		item.put("Value", value + "");
		item.put("Name", name);

		return item;
	}

	private Map<String, String> createTestItem(TestCategory category) {
		Map<String, String> item = new HashMap<String, String>();
		item.put("Value", category.getCode() + "");
		item.put("Name", category.getLabel());

		return item;
	}
}

/*
 * Shows the user's saved items in four flipper pages for disease, hospital, drug and video,
 * switched by a radio tab group. Each page is a Collapsible that gets its ArticleType code, the
 * activity's focus border and an up-focus target on its own tab button. Tab changes go to
 * CollectionCheckListener and tab focus goes to CollectionFocusListener. A CollectionFocusHandler
 * receives one message 100 ms after setup. showPage and findPage look pages up by id inside the
 * flipper, and updateTextSizes enlarges one button among its siblings.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.util.ViewUtil;
import com.mb.mayboon.view.Collapsible;
import com.mb.mayboon.view.Collection_Disease;
import com.mb.mayboon.view.Collection_Drug;
import com.mb.mayboon.view.Collection_Hospital;
import com.mb.mayboon.view.Collection_Video;

import java.util.List;

public class UserCollection extends BaseActivity {
	ViewFlipper viewFlipper;
	RadioGroup tabGroup;

	Handler delayHandler = new CollectionFocusHandler(this);
	RadioGroup.OnCheckedChangeListener tabListener = new CollectionCheckListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_collection);

		initPages();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initPages() {
		addFocusListeners();
	}

	private void initViews() {
		viewFlipper = (ViewFlipper) findViewById(R.id.vf);

		tabGroup = (RadioGroup) findViewById(R.id.rdoGrp);
		tabGroup.setOnCheckedChangeListener(tabListener);

		((Collection_Disease) findPage(R.id.v_Disease)).setValue(ArticleType.DISEASE
				.getCode());
		((Collection_Disease) findPage(R.id.v_Disease)).gridView.gridView
				.setNextFocusUpId(R.id.rdoBtn_Disease);
		// setFocusedBorder is called through the Collapsible type, so every page gets the same
		// focusManager.
		findPage(R.id.v_Disease).setFocusedBorder(focusManager);

		((Collection_Hospital) findPage(R.id.v_Hospital)).setValue(ArticleType.HOSPITAL
				.getCode());
		((Collection_Hospital) findPage(R.id.v_Hospital)).gridView.gridView
				.setNextFocusUpId(R.id.rdoBtn_Hospital);
		findPage(R.id.v_Hospital).setFocusedBorder(focusManager);

		((Collection_Drug) findPage(R.id.v_Drug)).setValue(ArticleType.DRUG
				.getCode());
		((Collection_Drug) findPage(R.id.v_Drug)).gridView.gridView
				.setNextFocusUpId(R.id.rdoBtn_Drug);
		findPage(R.id.v_Drug).setFocusedBorder(focusManager);

		((Collection_Video) findPage(R.id.v_Video)).setValue(ArticleType.Video
				.getCode());
		((Collection_Video) findPage(R.id.v_Video)).gridView.gridView
				.setNextFocusUpId(R.id.rdoBtn_Video);
		findPage(R.id.v_Video).setFocusedBorder(focusManager);

		bindTabFocusListeners();
		// Message 0 is posted only after all pages and tab listeners have been wired.
		delayHandler.sendEmptyMessageDelayed(0, 100);
	}

	/**
	 * Gives each direct child of the tab group its own CollectionFocusListener instance.
	 */
	private void bindTabFocusListeners() {
		int count = tabGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View tab = tabGroup.getChildAt(i);
			tab.setOnFocusChangeListener(new CollectionFocusListener(this));
		}
	}

	/**
	 * Among the children ViewUtil returns for parent, the button equal to view gets the
	 * f_special_2 size and every other button gets f_assist_1, both in pixels. Views that are not
	 * buttons are left alone, and a null view changes nothing.
	 */
	void updateTextSizes(View view, View parent) {
		if (view != null) {
			List<View> children = ViewUtil.getChildViews(parent);
			for (View child : children) {
				if (child instanceof Button) {
					if (child.equals(view)) {
						((Button) child).setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimension(R.dimen.f_special_2));
					} else {
						((Button) child).setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimension(R.dimen.f_assist_1));
					}
				}
			}
		}
	}

	/**
	 * Shows the page with the given id and clears its Collapsible state; a view that is missing or
	 * is not a direct child of the flipper gives index -1 and leaves the display unchanged.
	 */
	public void showPage(int pageId) {
		View view = viewFlipper.findViewById(pageId);
		int index = viewFlipper.indexOfChild(view);
		if (index != -1) {
			viewFlipper.setDisplayedChild(index);
			((Collapsible) view).clearState();
		}
	}

	/**
	 * Returns the page as a Collapsible, or null when nothing in the flipper has that id; a view
	 * of another type throws ClassCastException on the cast.
	 */
	public Collapsible findPage(int pageId) {
		View view = viewFlipper.findViewById(pageId);
		if (view != null)
			return (Collapsible) view;
		else
			return null;
	}

}

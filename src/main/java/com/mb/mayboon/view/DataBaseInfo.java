/*
 * Collapsible text panel. setValue stores the text, and the first clearState call shows it and
 * posts a LineCountTask to measure it. Collapse limits the text to four lines and expand lifts the
 * single-line limit. prepareLayout raises the top margin when the stored line count exceeds four.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.mb.mayboon.R;

public class DataBaseInfo extends CollapsibleLayout {
	private Boolean firstLoad = true;

	TextView infoView;
	private String info;
	/**
	 * Starts at 0; getLineCount returns this field, not the TextView's own count.
	 */
	int lineCount = 0;

	public DataBaseInfo(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext())
				.inflate(R.layout.data_info, this, true);

		initViews();
	}

	private void initViews() {
		infoView = (TextView) findViewById(R.id.tvDataBaseInfo);
	}

	public void clearState() {
		if (firstLoad) {
			infoView.setText(info);
			// 动态获取文本行数
			infoView.post(new LineCountTask(this));
			firstLoad = false;
		}
	}

	public void refresh() {

	}

	public void setValue(String value) {
		info = value;
	}

	@Override
	protected void animateCollapse() {
		super.animateCollapse();
		infoView.setMaxLines(4);
	}

	@Override
	protected void animateExpand() {
		super.animateExpand();
		infoView.setSingleLine(false);
	}

	// TextView显示行数大于4行的话，修改顶部间距
	@Override
	protected void prepareLayout(int height) {
		super.prepareLayout(height);
		// While lineCount is still 0, the margin set by the superclass stays.
		if (getLineCount() > 4)
			layoutParams.topMargin = (int) getResources().getDimension(
					R.dimen.hospitalDetail_marginTop);
	}

	@Override
	public int getLineCount() {
		return lineCount;
	}
}

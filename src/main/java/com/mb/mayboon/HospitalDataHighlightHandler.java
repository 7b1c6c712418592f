package com.mb.mayboon;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.mayboon.util.ViewUtil;

/**
 * 距离控件高亮
 *
 */
class HospitalDataHighlightHandler extends Handler {
	final HospitalData owner;
	
	HospitalDataHighlightHandler(HospitalData owner){
		this.owner = owner;
	}
	
	/**
	 * msg.obj is the chosen distance view: it gets the highlight background and white text, the
	 * others lose both. The paddings are set again because a new background replaces them.
	 */
	@Override
	public void handleMessage(Message msg) {
		for (LinearLayout layout : owner.distanceLayouts) {
			// This compares by identity, so msg.obj must be one of distanceLayouts itself and not
			// a child.
			boolean chosen = layout == msg.obj;
			// A resource of 0 clears the background of the layouts not chosen.
			layout.setBackgroundResource(chosen ? R.drawable.img_distance_bg_highlight : 0);
			layout.setPadding(owner.paddingLeft, owner.paddingTop, owner.paddingRight, owner.paddingBottom);
			for (View view : ViewUtil.getChildViews(layout)) {
				if (view instanceof TextView) {
					((TextView) view).setTextColor(chosen ? Color.WHITE
							: owner.getResources().getColor(R.color.text_color_black));
				}
			}
		}
	}
	
}

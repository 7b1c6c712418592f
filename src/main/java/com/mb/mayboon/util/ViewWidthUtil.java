/*
 * Sets a list item's width to one of two dimension resources, chosen by hasFamily.
 */
package com.mb.mayboon.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mb.mayboon.R;

public class ViewWidthUtil {
	
	public static void setItemWidth(Context context, boolean hasFamily, View currentItem){
		// findViewById matches the view's own id, so this returns currentItem itself; its layout
		// params must be LinearLayout ones or the cast fails.
		View targetView = currentItem.findViewById(currentItem.getId());
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)targetView.getLayoutParams();
		if (hasFamily) {
			params.width = (int)context.getResources().getDimension(R.dimen.item_navigation_addwidth);
		} else {
			params.width = (int)context.getResources().getDimension(R.dimen.hospitalDetailItemWidth);
		}
		targetView.setLayoutParams(params);
	}
}

/*
 * Map overlay of hospital markers that keeps its own list of items alongside the base overlay.
 * When a marker is tapped, it inflates a popup layout, labels the button with that marker's title,
 * and shows it as a bitmap at the marker's point.
 */
package com.mb.mayboon.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.mb.mayboon.R;
import com.mb.mayboon.util.ImageUtil;

import java.util.ArrayList;

/**
 * 医院分布图标
 */
public class CustomItemizedOverlay extends ItemizedOverlay {
	// 存放覆盖物数据的ArrayList
	public ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
	/**
	 * Used in onTap to inflate the popup layout.
	 */
	Context context;

	/* 构造器 */
	public CustomItemizedOverlay(Context context, MapView mapView) {
		super(null, mapView);
		this.context = context;
	}

	/* 添加一个覆盖物OverlayItem */
	public void addOverlayItem(OverlayItem overlay) {
		// Adding to both lists here keeps them in the same order, so the index passed to onTap
		// picks the matching entry in items.
		items.add(overlay);
		addItem(overlay);
	}

	@Override
	protected boolean onTap(int i) {

		// Index i must exist in items, which holds only when every marker was added through
		// addOverlayItem.
		OverlayItem item = items.get(i);
		LayoutInflater inflater = LayoutInflater.from(context);
		View popView = inflater.inflate(R.layout.hospital_map_pop, null);

		Button btn_mapPop = (Button) popView.findViewById(R.id.btn_mapPop);
		btn_mapPop.setText(item.getTitle());

		PopupOverlay pop = new PopupOverlay(mMapView, new OverlayPopupListener(
				this));
		// The button is rendered to a bitmap because the popup is given images rather than views.
		pop.showPopup(new Bitmap[] { ImageUtil.convertViewToBitmap(btn_mapPop)
		}, item.getPoint(), 32);

		return super.onTap(i);

	}
}

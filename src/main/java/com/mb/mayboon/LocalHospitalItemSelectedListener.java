/*
 * Each selection highlights the chosen item and redraws the map as a single marker at that
 * hospital's coordinates, centred and zoomed to 17.
 */
package com.mb.mayboon;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mb.mayboon.entity.CustomItemizedOverlay;
import com.mb.mayboon.util.DateUtil;


/**
 * 本地服务条目选择内容
 *
 */
class LocalHospitalItemSelectedListener implements AdapterView.OnItemSelectedListener{
	final LocalHospital owner;
	
	LocalHospitalItemSelectedListener(LocalHospital owner){
		this.owner = owner;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.focusManager.highlightView(view);
		CustomItemizedOverlay itemOverlay = new CustomItemizedOverlay(owner, owner.mapView);
		//绘制一个覆盖物数据
		Drawable marker = owner.getResources().getDrawable(R.drawable.map_icon);
    	// Bounds are set from the drawable's own size because a drawable without bounds has no
    	// area to draw into.
    	marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
    	// Coordinates become integer microdegrees, as GeoPoint takes them; 39.915 gives 39915000,
    	// and any further digits are cut off by the int cast.
    	int latE6 = (int) (DateUtil.toDouble(owner.dataList.get(position).get("Lat"))*1E6);
    	int lngE6 = (int) (DateUtil.toDouble(owner.dataList.get(position).get("Lng"))*1E6);
    	GeoPoint point = new GeoPoint(latE6, lngE6);
    	OverlayItem item = new OverlayItem(point,
    			DateUtil.toStr(owner.dataList.get(position).get("HospitalName")),
    			DateUtil.toStr(owner.dataList.get(position).get("HospitalName"))
    	);
    	item.setMarker(marker);
    	itemOverlay.addOverlayItem(item);
    	owner.mapView.getController().setCenter(point);
    	owner.mapView.getController().animateTo(point);
    	owner.mapView.getController().setZoom(17.0F);
    	// Clearing before adding leaves only the newly selected hospital's overlay on the map.
    	owner.mapView.getOverlays().clear();
    	owner.mapView.getOverlays().add(itemOverlay);
    	// refresh comes last so the map redraws with the new overlay list.
    	owner.mapView.refresh();		
	}

	public void onNothingSelected(AdapterView<?> parent) {

	}

}

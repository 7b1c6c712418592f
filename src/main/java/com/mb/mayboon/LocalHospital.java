/*
 * Shows a list of hospitals passed in through the intent next to a Baidu map that marks the user's
 * position and each hospital. onCreate runs loadIntentData before initMap, because initMap calls
 * adapter.notifyDataSetChanged and addHospitalOverlay reads dataList, and both are set up first.
 * Key handling has two modes: by default the grid gets the D-pad keys, and D-pad right switches to
 * a zoom mode where up and down zoom the map and left hands focus back to the grid. The map view
 * follows the activity's pause, resume and destroy calls.
 */
package com.mb.mayboon;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mb.mayboon.adapter.HospitalListAdapter;
import com.mb.mayboon.entity.CustomItemizedOverlay;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalHospital extends BaseActivity{
	private String condition;
	private TextView conditionView;
	MapView mapView;
	GridView dataGrid;
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();	
	private HospitalListAdapter adapter;
	private GeoPoint center;
	/**
	 * Set to true by D-pad right and back to false by D-pad left; while it is true, up and down
	 * zoom the map instead of moving through the grid.
	 */
	private Boolean zoomModeActive = false;
	
	
	AdapterView.OnItemSelectedListener selectedListener = new LocalHospitalItemSelectedListener(this);
	AdapterView.OnItemClickListener clickListener = new LocalHospitalItemClickListener(this);
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		// Focus goes back to the grid each time window focus changes, so key presses start on the
		// list rather than the map.
		dataGrid.requestFocus();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);	
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.setContentView(R.layout.localhospital);
		loadIntentData();
		initMap();
	}
	
	private void loadIntentData(){
		condition = this.getIntent().getStringExtra("Condition");
		// The intent must carry a "DataList" extra; addAll throws if the extra is missing and the
		// cast yields null.
		dataList.addAll((ArrayList<Map<String, String>>)this.getIntent().getSerializableExtra("DataList"));
		// The condition label is only made visible and filled when a non-empty condition is
		// passed.
		if(condition != null && condition.length() > 0){
			conditionView = (TextView)findViewById(R.id.tvCondition);
			conditionView.setVisibility(View.VISIBLE);
			conditionView.setText(condition);
		}
		
		adapter = new HospitalListAdapter(LocalHospital.this, dataList, R.layout.item_hospital);
		adapter.setPadding(0, 0, 0, 0, 1);
		
		dataGrid = (GridView) findViewById(R.id.gvData);
		dataGrid.setAdapter(adapter);
		dataGrid.setOnItemClickListener(clickListener);
		dataGrid.setOnItemSelectedListener(selectedListener);
		dataGrid.setOnFocusChangeListener(new LocalHospitalFocusListener(this));
	}
	
	private void initMap(){
		mapView = (MapView)findViewById(R.id.map_View);
		MapController mapController = mapView.getController();
		mapController.enableClick(true);
		mapController.setZoom(12);
		
		MyLocationOverlay locationOverlay = new MyLocationOverlay(mapView);
		LocationData locData = new LocationData();
		// UserInfo.defaultAmount and defaultRate hold the latitude and longitude that
		// MyApplication$LocationListener stores from each location fix.
		locData.latitude = UserInfo.defaultAmount;
		locData.longitude = UserInfo.defaultRate;
		locData.direction = 2.0f;
		Drawable locationIcon = getResources().getDrawable(R.drawable.my_map_icon);
		// A Drawable with empty bounds draws nothing, so the marker is sized to its own intrinsic
		// width and height.
		locationIcon.setBounds(0, 0, locationIcon.getIntrinsicWidth(), locationIcon.getIntrinsicHeight());
		locationOverlay.setMarker(locationIcon);
		locationOverlay.setData(locData);
		if (mapView.getOverlays() != null) {
			mapView.getOverlays().add(locationOverlay);
		}
		// GeoPoint takes integer microdegrees, so each coordinate is multiplied by 1E6 and
		// truncated; for example 31.5 becomes 31500000.
		center = new GeoPoint((int)(DateUtil.toDouble(UserInfo.defaultAmount) * 1E6), 
				(int)(DateUtil.toDouble(UserInfo.defaultRate) * 1E6));
		mapView.getController().setCenter(center);
		mapView.getController().animateTo(center);
		mapView.refresh();
		adapter.notifyDataSetChanged();
		addHospitalOverlay();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Both key down and key up match here, so one press sets the flag twice. That does no
		// harm; the zoom keys act on key down only, so one press zooms one level.
		if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
			zoomModeActive = true;
			// Returning true consumes D-pad right, so the grid never sees it.
			return true;
		}
		else if(zoomModeActive){
			if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
				// Both key down and key up are consumed, but only key down zooms, so one press
				// changes the zoom by exactly one level.
				if(event.getAction() == KeyEvent.ACTION_DOWN) mapView.getController().zoomIn();
				return true;
			}
			else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
				if(event.getAction() == KeyEvent.ACTION_DOWN) mapView.getController().zoomOut();
				return true;
			}
			else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
				zoomModeActive = false;
				dataGrid.requestFocus();
				return true;
			}
		}
		// Keys outside zoom mode, and keys other than the three arrows while in zoom mode, go
		// through normal dispatch.
		return super.dispatchKeyEvent(event);
	}
	
	private void addHospitalOverlay(){
		Drawable hospitalIcon = getResources().getDrawable(R.drawable.map_icon);
		hospitalIcon.setBounds(0, 0, hospitalIcon.getIntrinsicWidth(), hospitalIcon.getIntrinsicHeight());		
		CustomItemizedOverlay itemOverlay = new CustomItemizedOverlay(this, mapView);
		
		for(Map<String,String> entry : dataList){
			// Each entry needs "Lat" and "Lng" values, which are converted to microdegrees the
			// same way as the center point.
			GeoPoint point = new GeoPoint((int)(DateUtil.toDouble(entry.get("Lat")) * 1E6), (int)(DateUtil.toDouble(entry.get("Lng")) * 1E6));
			// The hospital name is used as both the title and the snippet of the overlay item.
			OverlayItem overlay = new OverlayItem(point, entry.get("HospitalName"), entry.get("HospitalName"));
			overlay.setMarker(hospitalIcon);
			itemOverlay.addOverlayItem(overlay);
		}
		if(mapView.getOverlays() != null){
			mapView.getOverlays().add(itemOverlay);
		}
		// After the hospital markers are added, the map is centered on the user's position again
		// and redrawn.
		mapView.getController().setCenter(center);
		mapView.getController().animateTo(center);
		mapView.refresh();
	}
	
    @Override 
	protected void onDestroy(){
		if(mapView != null){
			// The map is destroyed before super.onDestroy, while the activity is still in place.
			mapView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause(){
		if(mapView != null){
			mapView.onPause();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		if(mapView != null){
			mapView.onResume();
		}
		super.onResume();
	}
}

/*
 * Shows a hospital's position on a Baidu map with one marker, plus a text address, in a
 * collapsible section. setLocation must be called before the first clearState, which resumes the
 * map and, once only, writes the address and adds the marker. The address line shows in the
 * collapsed layout and is hidden while expanded. destroyMap, pauseMap and resumeMap pass lifecycle
 * calls on to the MapView when it exists.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mb.mayboon.R;
import com.mb.mayboon.entity.CustomItemizedOverlay;

public class HospitalMap extends CollapsibleLayout {
    private MapView mapView;
    private TextView addressView;
    private double latitude, longitude;
    private String title, address;
    private boolean pendingLoad = true;

    public HospitalMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hospital_mapview, this, true);
        initViews();
    }

    private void initViews() {
        mapView = (MapView) findViewById(R.id.hospitalMapView);
        addressView = (TextView) findViewById(R.id.tvHospitalAddress);
    }

    private void addMarker() {
        CustomItemizedOverlay overlay = new CustomItemizedOverlay(getContext(), mapView);
        Drawable marker = getResources().getDrawable(R.drawable.my_map_icon);
        // A drawable draws nothing until its bounds are set, so the marker is given its intrinsic
        // size.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
        // GeoPoint takes whole millionths of a degree. For example, latitude 39.915 becomes
        // 39915000, and the cast drops any remaining fraction.
        GeoPoint point = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
        OverlayItem item = new OverlayItem(point, title, title);
        item.setMarker(marker);
        overlay.addOverlayItem(item);

        mapView.getController().setCenter(point);
        mapView.getController().animateTo(point);
        // The map is centred on the point and set to zoom level 17. The overlay is then added, and
        // refresh redraws the map so the marker appears.
        mapView.getController().setZoom(17.0F);
        mapView.getOverlays().add(overlay);
        mapView.refresh();
    }

    @Override
    protected void prepareLayout(int height) {
        super.prepareLayout(height);

        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.hospitalDetail_marginTop);
        addressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void animateExpand() {
        super.animateExpand();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mapView.getLayoutParams();
        params.topMargin = 0;
        setLayoutParams(params);
        mapView.setBackgroundResource(Color.parseColor("#00000000"));
        // The expanded map has no top margin and hides the address; prepareLayout restores the
        // margin and shows the address again.
        layoutParams.topMargin = 0;
        addressView.setVisibility(View.GONE);
    }

    public void setLocation(double latitude, double longitude, String title, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.address = address;
    }

    @Override
    public void clearState() {
        // onResume runs on every call, but the address and marker are added only on the first, so
        // repeated calls do not stack duplicate overlays.
        mapView.onResume();
        if (pendingLoad) {
            addressView.setText(getResources().getString(R.string.hospitalAddress) + address);
            addMarker();
        }
        pendingLoad = false;
    }

    @Override
    public void refresh() {

    }

    public void destroyMap() {
        if (mapView != null) {
            mapView.destroy();
        }
    }

    public void pauseMap() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void resumeMap() {
        if (mapView != null) {
            mapView.onResume();
        }
    }
}

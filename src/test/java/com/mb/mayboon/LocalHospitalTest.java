package com.mb.mayboon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.mb.mayboon.entity.CustomItemizedOverlay;
import com.mb.mayboon.entity.UserInfo;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The map of the listed hospitals, opened from HospitalData's list tag. */
@Config(qualifiers = "w1280dp-h720dp-land")
public class LocalHospitalTest extends AppTest {

	/** HospitalData's first page, then OK on its list tag. */
	Intent openFromTheList() {
		HospitalDataTest.open(remote);
		okOnListTag();
		return remote.lastStarted();
	}

	/**
	 * Gives "latitudeE6,longitudeE6", the same form point() builds, so a centre can be compared as
	 * one string.
	 */
	static String centre(MapView map) {
		return map.getMapCenter().getLatitudeE6() + "," + map.getMapCenter().getLongitudeE6();
	}

	/**
	 * Degrees times 1E6 are cut to an int, not rounded. For example, 39.91488908 gives 39914889.
	 */
	static String point(Object lat, Object lng) {
		return (int) (Double.parseDouble(lat.toString()) * 1E6) + "," + (int) (Double.parseDouble(lng.toString()) * 1E6);
	}

	@Test
	public void theListTagShowsAMarkerForEachListedHospitalAroundTheUser() {
		Intent intent = openFromTheList();
		assertEquals(LocalHospital.class.getName(), intent.getComponent().getClassName());
		assertEquals(10, ((List<?>) intent.getSerializableExtra("DataList")).size());
		// the map as onCreate builds it, before the grid's focus selects a row
		MapView map = Robolectric.buildActivity(LocalHospital.class, intent).create().get().mapView;
		// Before any row is selected there are two overlays: the user's location first, then one
		// marker per listed hospital.
		assertEquals(2, map.getOverlays().size());
		assertTrue(map.getOverlays().get(0) instanceof MyLocationOverlay);
		assertEquals(10, ((CustomItemizedOverlay) map.getOverlays().get(1)).items.size());
		// The first centre is UserInfo.defaultAmount as latitude and UserInfo.defaultRate as
		// longitude.
		assertEquals(point(UserInfo.defaultAmount, UserInfo.defaultRate), centre(map));
		assertEquals(12f, map.getZoomLevel(), 0);
	}

	@Test
	public void aRowCentresTheMapOnItTheArrowsZoomAndOkOpensItsDetails() {
		openFromTheList();
		LocalHospital screen = (LocalHospital) remote.current();
		remote.press("down"); // the second row
		Map<String, String> second = screen.dataList.get(1);
		assertEquals(point(second.get("Lat"), second.get("Lng")), centre(screen.mapView));
		// Once a row is selected, the map keeps a single overlay holding just that hospital's
		// marker.
		assertEquals(1, ((CustomItemizedOverlay) screen.mapView.getOverlays().get(0)).items.size());
		assertEquals(17f, screen.mapView.getZoomLevel(), 0);
		remote.press("right", "up"); // RIGHT enters zoom mode; a press zooms one level
		assertEquals(18f, screen.mapView.getZoomLevel(), 0);
		remote.press("down");
		assertEquals(17f, screen.mapView.getZoomLevel(), 0);
		remote.press("left", "down", "ok"); // LEFT leaves it: DOWN moves to the third row
		Intent info = remote.lastStarted();
		assertEquals(HospitalInfo.class.getName(), info.getComponent().getClassName());
		assertEquals(3, info.getIntExtra("HospitalId", 0));
		assertEquals("北京大学第一医院", info.getStringExtra("HospitalName"));
	}
}

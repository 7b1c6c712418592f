/*
 * Talks to the hospital endpoint group through ApiClient: paged searches for hospitals and doctors
 * near a location, and single lookups of a hospital, a department and a doctor by id. The searches
 * take their page size and index from the caller's Paginator and write the response's RecordCount
 * back into it; the lookups parse the Body as one object. Every method returns an empty list or
 * map instead of null.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;
import com.mb.mayboon.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalApi
{

	/**
	 * Filters by name, grade id and distance around the given coordinates; all values are sent as
	 * strings.
	 */
	public static List<Map<String, String>> getHospitals(String keyword,
			int gradeId, Double latitude, Double longitude, int distance,
			Paginator paginator) {

		LogUtil.log("getHospital... lat:" + latitude + ", lng:" + longitude);
		Map<String, String> params = new HashMap<String, String>();
		String actionName = "hospitals";
		String urlPrefix = "hospital";
		params.put("urlsuffixname", urlPrefix);
		params.put("actionname", actionName);
		params.put("PageSize", paginator.getPageSize() + "");
		params.put("PageIndex", paginator.getCurrentPage() + "");
		// The keyword goes in as given, so a null stays null in the map, and a null latitude or
		// longitude turns into the text "null" below.
		params.put("hospitalname", keyword);
		params.put("gradeid", gradeId + "");
		params.put("lat", latitude + "");
		params.put("lng", longitude + "");
		params.put("distance", distance + "");
		Map<String, String> response = ApiClient.getInstance().requestDataWithParams(
				params, null);
		List<Map<String, String>> data = null;
		if (response != null) {
			// Here the Body is parsed before RecordCount is stored, but both happen whenever a
			// response arrives, so the total updates even when no list results.
			data = JsonUtil.parseNestedList(response, "Body");
			paginator.setTotalCount(DateUtil.toInteger(response
					.get("RecordCount")));
			if (data != null) {
				return data;
			}
		}
		data = new ArrayList<Map<String, String>>();
		return data;
	}
	
    /**
     * Same pattern as the other lookups: parse Body as one object and fall back to a new empty map
     * so callers need no null check.
     */
    public static Map<String, String> getHospitalDetail(int hospitalId)
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "hospitalbyid";
        String urlPrefix = "hospital";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("hospitalid", hospitalId + "");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        Map<String, String> data = null;
        if (response != null)
        {
            data = JsonUtil.parseJsonObject(response.get("Body"));
            if (data != null)
            {
                return data;
            }
        }
        data = new HashMap<String, String>();
        return data;
    }

    /**
     * Looks a department up by its id alone, with no hospital id in the request.
     */
    public static Map<String, String> getDepartmentDetail(int departmentId)
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "departmentbyId";
        String urlPrefix = "hospital";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("departmentid", departmentId + "");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        Map<String, String> data = null;
        if (response != null)
        {
            data = JsonUtil.parseJsonObject(response.get("Body"));
            if (data != null)
            {
                return data;
            }
        }
        data = new HashMap<String, String>();
        return data;
    }
    
    /**
     * Unlike getHospitals, no grade or distance filter is sent, only a name keyword and the
     * coordinates.
     */
    public static List<Map<String, String>> getDoctors(String keyword, Double latitude, Double longitude,
            Paginator p)
    {

    	LogUtil.log("getDoctors... lat:" + latitude + ", lng:" + longitude);
    	Map<String, String> params = new HashMap<String, String>();
        String actionName = "doctors";
        String urlPrefix = "hospital";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("PageSize", p.getPageSize() + "");
        params.put("PageIndex", p.getCurrentPage() + "");
        params.put("doctorname", keyword);
        params.put("lat", latitude + "");
        params.put("lng", longitude + "");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        List<Map<String, String>> data = null;
        if (response != null)
        {
            data = JsonUtil.parseNestedList(response, "Body");
            p.setTotalCount(DateUtil.toInteger(response.get("RecordCount")));
            if (data != null)
            {
                return data;
            }
        }
        data = new ArrayList<Map<String, String>>();
        return data;
    }

    /**
     * Uses the doctorbyId action of this endpoint group; DoctorDetailApi.getDoctorDetail instead
     * sends SearchDoctor with a user id and returns the whole response.
     */
    public static Map<String, String> getDoctorDetail(int doctorId)
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "doctorbyId";
        String urlPrefix = "hospital";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("doctorid", doctorId + "");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        Map<String, String> data = null;
        if (response != null)
        {
            data = JsonUtil.parseJsonObject(response.get("Body"));
            if (data != null)
            {
                return data;
            }
        }
        data = new HashMap<String, String>();
        return data;
    }

}

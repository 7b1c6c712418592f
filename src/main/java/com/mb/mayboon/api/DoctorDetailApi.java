/*
 * Looks up a doctor's details for a user with the SearchDoctor action via ApiClient.requestData
 * and returns the whole response map, or an empty map when there is none.
 */
package com.mb.mayboon.api;

import java.util.HashMap;
import java.util.Map;

public class DoctorDetailApi {
	
    public static Map<String, String> getDoctorDetail(int doctorId, int userId){
    	Map<String, String> params = new HashMap<String, String>();
        params.put("actionname", "SearchDoctor");
        params.put("UserId", userId + "");
        params.put("DoctorId", doctorId + "");
        Map<String, String> responseMap = ApiClient.getInstance().requestData(params);
        if(responseMap == null){
        	responseMap = new HashMap<String, String>();
        }
		return responseMap;
    	
    }

}

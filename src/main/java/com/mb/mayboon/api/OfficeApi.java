/*
 * Fetches the office list through the legacy GET interface, which needs only an actionname and
 * returns the list under "OfficeList" at the top level of the response.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficeApi {

	// 获取科室列表
	public static List<Map<String, String>> getOfficeList() {

		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("actionname", "GetOffice");// 动作路径

		Map<String, String> responseMap = ApiClient.getInstance().requestData(
				mapParam);
		List<Map<String, String>> typeList = JsonUtil.parseNestedList(
				responseMap, "OfficeList");
		// An empty list stands in when the list cannot be read.
		return (typeList != null ? typeList : new ArrayList<Map<String, String>>());
	}

}

/*
 * Fetches the user's point records page by page, and the point summary, both under the "user" URL
 * segment. A missing or unparsable response becomes an empty list or map.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointApi {

	private static List<Map<String, String>> cachedRecords = null;

	// 获取积分记录
	public static List<Map<String, String>> getPointRecords(Paginator paginator) {
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "user");
		fillterParams.put("actionname", "pointrecord");
		fillterParams.put("PageIndex", paginator.getCurrentPage() + "");
		fillterParams.put("PageSize", paginator.getPageSize() + "");

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(fillterParams, null);
		// Starts as an empty list, so a null response returns it unchanged. When the response
		// parses, the Body list replaces it and RecordCount is stored on the Paginator.
		List<Map<String, String>> pageItems = new ArrayList<Map<String, String>>();
		if (responseMap != null) {
			pageItems = JsonUtil.parseNestedList(responseMap,
					"Body");
			if (pageItems != null) {
				paginator.setTotalCount(DateUtil.toInteger(responseMap
						.get("RecordCount")));// 总记录数
			} else {
				pageItems = new ArrayList<Map<String, String>>();
			}
		}
		return pageItems;
	}

	// 获取积分详情
	public static Map<String, String> getPointDetail() {
		// There are no parameters beyond the path, so the URL ends at user/pointdetail/ and the
		// sign covers only the app secret.
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "user");
		fillterParams.put("actionname", "pointdetail");

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(fillterParams, null);

		Map<String, String> items = null;
		if (responseMap != null) {
			items = JsonUtil.parseJsonObject(responseMap
					.get("Body"));
			if (items == null) {
				items = new HashMap<String, String>();
			}
		} else {
			items = new HashMap<String, String>();
		}
		return items;
	}
}

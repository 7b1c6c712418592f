/*
 * Searches symptoms by name and body-part ids with paging. It stores the total count on the
 * caller's Paginator and returns the Body list, or an empty list when the request or parse fails.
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

public class SymptomApi {

	// 获取症状列表
	public static List<Map<String, String>> getSymptoms(String symptomName,
			String bodyPartIds, Paginator paginator) {
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "symptom");
		fillterParams.put("actionname", "symptoms");
		// Null filters become empty strings, so the query carries "symptomname=" rather than the
		// text "null", and the sign gets nothing for them.
		fillterParams.put("symptomname", symptomName == null ? "" : symptomName);
		fillterParams.put("BodyPartIds", bodyPartIds == null ? "" : bodyPartIds);

		fillterParams.put("PageSize", paginator.getPageSize() + "");
		fillterParams.put("PageIndex", paginator.getCurrentPage() + "");

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(fillterParams, null);
		LogUtil.log("repseonseMap:" + responseMap);
		if (responseMap != null) {
			// Unlike the journal calls, the total is set before Body is parsed, so it is updated
			// even when the list cannot be read.
			paginator.setTotalCount(DateUtil.toInteger(responseMap
					.get("RecordCount")));// 总记录数

			List<Map<String, String>> pageItems = JsonUtil.parseNestedList(
					responseMap, "Body");
			if (pageItems != null) {
				return pageItems;
			}
		}
		return new ArrayList<Map<String, String>>();
	}
}

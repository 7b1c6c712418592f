/*
 * Fetches the hot recommendation list from contentrecommed/hotrecommed, returning an empty list
 * instead of null when the request or parse fails.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendApi {

	// 获取热门推荐
	public static List<Map<String, String>> getHotRecommends() {
		List<Map<String, String>> recommendList = null;

		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("urlsuffixname", "contentrecommed");
		mapParam.put("actionname", "hotrecommed");// 动作路径

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(mapParam, null);
		if (responseMap != null) {
			// Body is parsed here directly as a JSON array string, unlike the paged calls that go
			// through parseNestedList.
			recommendList = JsonUtil.parseJsonArray(responseMap
					.get("Body"));
		}
		return (recommendList != null ? recommendList : new ArrayList<Map<String, String>>());
	}
}

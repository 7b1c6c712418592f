/*
 * Wraps the test-subject endpoints under the "specialzoon" URL segment. They list subjects for a
 * publish target with paging, fetch one subject, optionally at a given index, and report that a
 * test ended. Reads return the parsed Body, or an empty list or map when the request or parse
 * fails.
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

public class TestSubjectApi {

	// 获取测试专题列表
	public static List<Map<String, String>> getTestSubjects(int publishTo,
			Paginator paginator) {
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "specialzoon");
		fillterParams.put("actionname", "testsubjects");
		// The int target is sent as its decimal text, for example "2", and is part of the sign
		// like every other query value.
		fillterParams.put("publishto", publishTo + "");
		fillterParams.put("PageSize", paginator.getPageSize() + "");
		fillterParams.put("PageIndex", paginator.getCurrentPage() + "");

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(fillterParams, null);

		if (responseMap != null) {
			// As in SymptomApi, RecordCount is stored before Body is parsed, so the total changes
			// even if the list fails to parse.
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

	// 获取测试专题
	public static Map<String, String> getTestSubject(int testSubjectId) {
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "specialzoon");
		fillterParams.put("actionname", "testSubject");
		// Sends GET to specialzoon/testSubject/?testsubjectid=<id>; the Body object is returned as
		// a flat map.
		fillterParams.put("testsubjectid", testSubjectId + "");

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(fillterParams, null);
		LogUtil.log("responseMap:" + responseMap);
		if (responseMap != null) {

			Map<String, String> detailMap = JsonUtil
					.parseJsonObject(responseMap.get("Body"));
			if (detailMap != null) {
				return detailMap;
			}
		}
		return new HashMap<String, String>();
	}

	// 获取测试专题By Index
	public static Map<String, String> getTestSubjectByIndex(int testSubjectId,String index) {
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "specialzoon");
		fillterParams.put("actionname", "testSubject");
		fillterParams.put("testsubjectid", testSubjectId + "");
		// Same action as getTestSubject with one extra query parameter; a null index would be sent
		// as the text "null".
		fillterParams.put("index", index);

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(fillterParams, null);
		LogUtil.log("responseMap:" + responseMap);
		if (responseMap != null) {

			Map<String, String> detailMap = JsonUtil
					.parseJsonObject(responseMap.get("Body"));
			if (detailMap != null) {
				return detailMap;
			}
		}
		return new HashMap<String, String>();
	}

	// 测试结束
	public static void submitTestExact(int testSubjectId) {
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "specialzoon");
		fillterParams.put("actionname", "testexact");
		fillterParams.put("testsubjectid", testSubjectId + "");

		// The response is discarded; a caller can read ApiClient.getInstance().statusCode
		// afterwards to see whether the exchange threw.
		ApiClient.getInstance().requestDataWithParams(fillterParams, null);
	}
}

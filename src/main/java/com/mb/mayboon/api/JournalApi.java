/*
 * Wraps the journal endpoints, all under the "journal" URL segment. Two paged list calls read the
 * "Body" list and store "RecordCount" on the caller's Paginator. Two single-item calls parse
 * "Body" as a JSON object. Every method returns an empty list or map in place of a failed request
 * or an unparsable body, so callers never get null.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JournalApi {

	// 获取期刊
	public static List<Map<String, String>> getJournals(Paginator paginator) {
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "journal");
		fillterParams.put("actionname", "journals");
		// The Paginator must be non-null; its size and page go out as query parameters and also
		// into the request sign.
		fillterParams.put("PageSize", paginator.getPageSize() + "");
		fillterParams.put("PageIndex", paginator.getCurrentPage() + "");

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(fillterParams, null);

		List<Map<String, String>> pageItems = null;
		if (responseMap != null) {
			pageItems = JsonUtil.parseNestedList(responseMap,
					"Body");
			if (pageItems != null) {
				// The total is updated only when the body parsed, so a failed page leaves the
				// previous total in the Paginator.
				paginator.setTotalCount(DateUtil.toInteger(responseMap
						.get("RecordCount")));// 总记录数
			} else {
				pageItems = new ArrayList<Map<String, String>>();
			}
		} else {
			pageItems = new ArrayList<Map<String, String>>();
		}
		return pageItems;
	}

	// 获取热门期刊
	public static List<Map<String, String>> getHotJournals(Paginator paginator) {
		// Same flow as getJournals; only the hotjournals action differs.
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "journal");
		fillterParams.put("actionname", "hotjournals");
		fillterParams.put("PageSize", paginator.getPageSize() + "");
		fillterParams.put("PageIndex", paginator.getCurrentPage() + "");

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(fillterParams, null);

		List<Map<String, String>> pageItems = null;
		if (responseMap != null) {
			pageItems = JsonUtil.parseNestedList(responseMap,
					"Body");
			if (pageItems != null) {
				paginator.setTotalCount(DateUtil.toInteger(responseMap
						.get("RecordCount")));// 总记录数
			} else {
				pageItems = new ArrayList<Map<String, String>>();
			}
		} else {
			pageItems = new ArrayList<Map<String, String>>();
		}
		return pageItems;
	}

	// 获取期刊详情
	public static Map<String, String> getJournalDetail(int journalid) {
		// Sends GET to journal/journaldetail/?id=<journalid>, then parses the response's Body
		// field, which is itself a JSON object string.
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "journal");
		fillterParams.put("actionname", "journaldetail");
		fillterParams.put("id", journalid + "");

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(fillterParams, null);

		Map<String, String> detailMap = null;
		if (responseMap != null) {
			detailMap = JsonUtil.parseJsonObject(responseMap
					.get("Body"));
			// The empty branch keeps the parsed map; only a null parse is replaced.
			if (detailMap != null) {

			} else {
				detailMap = new HashMap<String, String>();
			}
		} else {
			detailMap = new HashMap<String, String>();
		}
		return detailMap;
	}

	// 阅读期刊
	public static Map<String, String> readJournal(int journalid) {
		Map<String, String> fillterParams = new HashMap<String, String>();
		fillterParams.put("urlsuffixname", "journal");
		// Same request shape and result handling as getJournalDetail, but with the readjournal
		// action.
		fillterParams.put("actionname", "readjournal");
		fillterParams.put("id", journalid + "");

		Map<String, String> responseMap = ApiClient.getInstance()
				.requestDataWithParams(fillterParams, null);

		Map<String, String> detailMap = null;
		if (responseMap != null) {
			detailMap = JsonUtil.parseJsonObject(responseMap
					.get("Body"));
			if (detailMap != null) {

			} else {
				detailMap = new HashMap<String, String>();
			}
		} else {
			detailMap = new HashMap<String, String>();
		}
		return detailMap;
	}
}

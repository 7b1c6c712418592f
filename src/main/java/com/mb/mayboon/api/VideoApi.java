/*
 * Wraps each video-related server call in a static method: it fills a parameter map whose
 * urlsuffixname and actionname pick the endpoint, sends it through the ApiClient singleton, and
 * parses the Body entry of the response with JsonUtil. When the response or its body can't be
 * parsed, the fetch methods return a new empty map or list rather than null; only getHlsUrl can
 * return null. fetchVideoProgramList and fetchRelatedInfo also reshape the parsed data into flat
 * row lists that carry a type code per row. fetchSpecialVideos writes the server's record count
 * back into the caller's Paginator.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.entity.ShowcaseList;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;
import com.mb.mayboon.util.LogUtil;
import com.mb.mayboon.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoApi {
	/**
	 * Downloads the text at xmlUrl with NetworkUtil instead of ApiClient and reads its hls_url key
	 * as JSON; the result is null when parsing yields no map and also when the key is absent.
	 */
	public static String getHlsUrl(String xmlUrl) {
		String xml = NetworkUtil.httpGet(xmlUrl);
		Map<String, String> map = JsonUtil.parseJsonObject(xml);
		if (map != null) {
			return map.get("hls_url");
		}
		return null;
	}

	/**
	 * 获取视频的播放量
	 */
	public static Map<String, String> fetchPlayCountInfo(int videoId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("urlsuffixname", "video");
		params.put("actionname", "playcount");
		params.put("id", videoId + "");
		Map<String, String> responseMap = ApiClient.getInstance().requestDataWithParams(params, null);
		LogUtil.log("responseMap:" + responseMap);
		Map<String, String> map;
		if (responseMap != null) {
			map = JsonUtil.parseJsonObject(responseMap.get("Body"));
			if (map != null) {
				return map;
			}
		}
		// A fresh empty map stands for no data, so callers can call get on the result without a
		// null check.
		return new HashMap<String, String>();
	}

	/**
	 * 获取专题视频的详细信息
	 */
	public static Map<String, String> fetchSpecialVideoInfo(int videoId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("urlsuffixname", "specialzoon");
		params.put("actionname", "video");
		params.put("videoinfoid", videoId + "");
		Map<String, String> responseMap = ApiClient.getInstance().requestDataWithParams(params, null);
		Map<String, String> map;
		if (responseMap != null) {
			map = JsonUtil.parseJsonObject(responseMap.get("Body"));
			if (map != null) {
				return map;
			}
		}
		return new HashMap<String, String>();
	}

	public static List<Map<String, String>> fetchVideoProgramList(int channelId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("urlsuffixname", "video");
		params.put("actionname", "videoprogramlist");
		params.put("channelid", channelId + "");
		Map<String, String> responseMap = ApiClient.getInstance().requestDataWithParams(params, null);
		if (responseMap != null) {
			Map<String, String> map = JsonUtil.parseJsonObject(responseMap.get("Body"));
			if (map != null) {
				List<Map<String, String>> noteList = JsonUtil.parseNestedList(map, "NoteList");
				List<Map<String, String>> playList = JsonUtil.parseNestedList(map, "PlayList");
				List<Map<String, String>> replayList = JsonUtil.parseNestedList(map, "ReplayList");
				// A list that is null or malformed counts as an empty section.
				if (noteList == null) {
					noteList = new ArrayList<Map<String, String>>();
				}
				if (playList == null) {
					playList = new ArrayList<Map<String, String>>();
				}
				if (replayList == null) {
					replayList = new ArrayList<Map<String, String>>();
				}

				// Rows are laid out as a header row followed by that section's items, for the
				// three sections in fixed order, so the list always holds three headers even when
				// every section is empty. Example: 2 notes, no plays and 1 replay give 6 rows:
				// header, note, note, header, header, replay.
				List<Map<String, String>> programList = new ArrayList<Map<String, String>>();
				Map<String, String> sectionHeader;
				sectionHeader = new HashMap<String, String>();
				// Header rows carry Category "0" and only a Title, so a consumer can tell them
				// from item rows, which get their section code instead.
				sectionHeader.put("Category", "0");
				sectionHeader.put("Title", ShowcaseList.NoteList.getLabel());
				programList.add(sectionHeader);
				for (Map<String, String> item : noteList) {
					// Tagging writes into the parsed item maps in place and replaces any Category
					// value that came from the server.
					item.put("Category", ShowcaseList.NoteList.getCode() + "");
				}
				programList.addAll(noteList);
				sectionHeader = new HashMap<String, String>();
				sectionHeader.put("Category", "0");
				sectionHeader.put("Title", ShowcaseList.PlayList.getLabel());
				programList.add(sectionHeader);
				for (Map<String, String> item : playList) {
					item.put("Category", ShowcaseList.PlayList.getCode() + "");
				}
				programList.addAll(playList);
				sectionHeader = new HashMap<String, String>();
				sectionHeader.put("Category", "0");
				sectionHeader.put("Title", ShowcaseList.ReplayList.getLabel());
				programList.add(sectionHeader);
				for (Map<String, String> item : replayList) {
					item.put("Category", ShowcaseList.ReplayList.getCode() + "");
				}
				programList.addAll(replayList);

				return programList;
			}
		}
		return new ArrayList<Map<String, String>>();
	}

	/**
	 * 获取相关资讯的信息
	 */
	public static List<Map<String, String>> fetchRelatedInfo(int videoId, Double lat, Double lng) {
		LogUtil.log("getVidoPlayRelationInfo...lat:" + lat + ", lng:" + lng);
		Map<String, String> params = new HashMap<String, String>();
		params.put("urlsuffixname", "video");
		params.put("actionname", "vidoplayrelationinfo");
		params.put("videoinfoid", videoId + "");
		// String concatenation turns a null lat or lng into the text "null", and that text is what
		// gets sent.
		params.put("lat", lat + "");
		params.put("lng", lng + "");
		Map<String, String> responseMap = ApiClient.getInstance().requestDataWithParams(params, null);
		if (responseMap != null) {
			Map<String, String> map = JsonUtil.parseJsonObject(responseMap.get("Body"));
			if (map != null) {
				List<Map<String, String>> relatedInfo = new ArrayList<Map<String, String>>();
				// The row order follows the key order of the parsed map. A key outside the five
				// known types, or a Doctor, Drug, Hospital or Question value that is not an object,
				// still adds an empty row.
				for (Object key : map.keySet()) {
					String type = String.valueOf(key);
					String value = map.get(type);
					Map<String, String> item = new HashMap<String, String>();
					Map<String, String> fields = JsonUtil.parseJsonObject(value);
					if (type.equals("Doctor") && fields != null) {
						// Server fields are copied first, so the InfoTypeId set next replaces any
						// field of that name from the server.
						item.putAll(fields);
						item.put("InfoTypeId", ArticleType.DOCTOR.getCode() + "");
					} else if (type.equals("Drug") && fields != null) {
						item.putAll(fields);
						item.put("InfoTypeId", ArticleType.DRUG.getCode() + "");
					} else if (type.equals("Hospital") && fields != null) {
						item.putAll(fields);
						item.put("InfoTypeId", ArticleType.HOSPITAL.getCode() + "");
					} else if (type.equals("Question") && fields != null) {
						item.putAll(fields);
						item.put("InfoTypeId", ArticleType.ASK.getCode() + "");
					} else if (type.equals("Tips")) {
						// Tips keeps its raw string value under the Tips key instead of being
						// parsed into fields.
						item.put("Tips", value);
						item.put("InfoTypeId", ArticleType.TIPS.getCode() + "");
					}
					relatedInfo.add(item);
				}
				return relatedInfo;
			}
		}

		return new ArrayList<Map<String, String>>();
	}

	/**
	 * 获取专题视频列表
	 */
	public static List<Map<String, String>> fetchSpecialVideos(int specialId, Paginator paginator) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("urlsuffixname", "specialzoon");
		params.put("actionname", "videos");
		params.put("publishto", specialId + "");
		// Paging comes from the caller's Paginator: its page size and current page are sent as
		// PageSize and PageIndex.
		params.put("PageSize", paginator.getPageSize() + "");
		params.put("PageIndex", paginator.getCurrentPage() + "");
		Map<String, String> responseMap = ApiClient.getInstance().requestDataWithParams(params, null);

		List<Map<String, String>> data;
		if (responseMap != null) {
			// Here the list is read straight from the Body entry of the response, unlike the other
			// methods, which first parse Body as an object.
			data = JsonUtil.parseNestedList(responseMap, "Body");
			if (data != null) {
				// The total count is updated only when the list parses; on any failure the
				// paginator keeps its previous total.
				paginator.setTotalCount(DateUtil.toInteger(responseMap.get("RecordCount")));
				return data;
			}
		}

		return new ArrayList<Map<String, String>>();
	}
}

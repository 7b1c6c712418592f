/*
 * Stand-in server (stubs/server): the reply shapes of the stand-in backend.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The shapes the app's api classes read. New form: {@code {"ErrorCode":"0","ErrorDesc":"","Body":...}} and, for
 * lists, {@code "RecordCount"} (the total, before paging). Legacy form: the same ErrorCode/ErrorDesc with the
 * action's own keys at the top level ({@link #legacy}).
 */
public final class Reply {

	public static final String OK = "0";
	/** The number already has an account (PersonalCenterVipCallback checks this code). */
	public static final String NUMBER_HAS_ACCOUNT = "1001";
	public static final String WRONG_CODE = "1002";
	public static final String NOT_SIGNED_IN = "1003";
	public static final String DEVICE_UNKNOWN = "1004";
	public static final String NUMBER_HAS_NO_ACCOUNT = "1005";
	public static final String BAD_PARAMETER = "1006";
	public static final String NOT_FOUND = "1007";
	public static final String BAD_SIGN = "1008";
	public static final String NO_ACTION = "404";

	private Reply() {
	}

	/** Success with a Body (an object, an array, or null). */
	public static JSONObject ok(Object body) throws Exception {
		JSONObject reply = legacy();
		reply.put("Body", body == null ? JSONObject.NULL : body);
		return reply;
	}

	/** A refusal: the code and its text, with a null Body. */
	public static JSONObject error(String code, String desc) throws Exception {
		JSONObject reply = new JSONObject();
		reply.put("ErrorCode", code);
		reply.put("ErrorDesc", desc);
		reply.put("Body", JSONObject.NULL);
		return reply;
	}

	/** A legacy success: ErrorCode "0"; the caller adds its own top-level keys. */
	public static JSONObject legacy() throws Exception {
		JSONObject reply = new JSONObject();
		reply.put("ErrorCode", OK);
		reply.put("ErrorDesc", "");
		return reply;
	}

	/** One page (PageIndex from 1, PageSize) of all the items, with the true RecordCount. */
	public static JSONObject page(List<JSONObject> all, Request req) throws Exception {
		int size = req.pageSize();
		int from = (req.pageIndex() - 1) * size;
		JSONArray body = new JSONArray();
		for (int i = from; i < all.size() && i < from + size; i++) {
			body.put(all.get(i));
		}
		JSONObject reply = ok(body);
		reply.put("RecordCount", all.size());
		return reply;
	}
}

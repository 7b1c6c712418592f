/*
 * Stand-in server (stubs/server): the data file and the running state of the stand-in backend.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The records of data.json (read once at start; "${server}" in it becomes the server's own address, so image and
 * download addresses point here) and the state kept while the server runs: users, their devices and tokens, the
 * codes sent to phones, favourites, points and play counts. Nothing is written back to the file. Actions run one at
 * a time (the server holds this object's lock around each), so the state needs no further locking.
 */
public final class Store {

	public final String baseUrl;
	public final File dataFile;
	private final JSONObject data;
	private final Random random;

	private final Map<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
	private final Map<String, Integer> tokens = new HashMap<String, Integer>();
	private final Map<String, Integer> devices = new HashMap<String, Integer>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, String> lastCodes = new HashMap<String, String>();
	private final Map<Integer, List<int[]>> favors = new HashMap<Integer, List<int[]>>();
	private final Map<Integer, List<JSONObject>> pointRecords = new HashMap<Integer, List<JSONObject>>();
	private final Map<Integer, Integer> playCounts = new HashMap<Integer, Integer>();
	private final Map<String, Integer> counters = new HashMap<String, Integer>();
	private final Map<String, Boolean> flags = new HashMap<String, Boolean>();
	private int lastUserId;

	Store(File dataFile, String baseUrl) throws Exception {
		this.baseUrl = baseUrl;
		this.dataFile = dataFile;
		String text = new String(Files.readAllBytes(dataFile.toPath()), Charset.forName("UTF-8"));
		data = new JSONObject(text.replace("${server}", baseUrl));
		String seed = System.getProperty(StandInServer.SEED);
		random = seed != null ? new Random(Long.parseLong(seed)) : new Random();
		for (JSONObject u : items(list("users"))) {
			JSONObject user = new JSONObject(u.toString());
			int id = user.getInt("UserId");
			for (JSONObject d : items((JSONArray) user.remove("Devices"))) {
				devices.put(deviceKey(d.optString("model"), d.optString("sn")), id);
			}
			List<int[]> favorList = new ArrayList<int[]>();
			for (JSONObject f : items((JSONArray) user.remove("Favors"))) {
				favorList.add(new int[] { f.getInt("InfoTypeId"), f.getInt("InfoId") });
			}
			favors.put(id, favorList);
			pointRecords.put(id, new ArrayList<JSONObject>(items((JSONArray) user.remove("PointRecords"))));
			users.put(id, user);
			lastUserId = Math.max(lastUserId, id);
		}
		for (JSONObject v : items(list("videos"))) {
			playCounts.put(v.getInt("VideoInfoId"), v.optInt("PlayCount"));
		}
	}

	// ---- the data file ----

	/** The whole data file, as read (areas may add records to it while running). */
	public JSONObject data() {
		return data;
	}

	/** A top-level array of the data file; empty when absent. */
	public JSONArray list(String section) {
		JSONArray a = data.optJSONArray(section);
		return a != null ? a : new JSONArray();
	}

	/** A top-level object of the data file; empty when absent. */
	public JSONObject object(String section) {
		JSONObject o = data.optJSONObject(section);
		return o != null ? o : new JSONObject();
	}

	/** The record of a section whose idKey equals id, or null. */
	public JSONObject find(String section, String idKey, int id) {
		for (JSONObject o : items(list(section))) {
			if (o.optInt(idKey, Integer.MIN_VALUE) == id) {
				return o;
			}
		}
		return null;
	}

	/** The objects of an array (null gives none). */
	public static List<JSONObject> items(JSONArray a) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o != null) {
				out.add(o);
			}
		}
		return out;
	}

	/** A copy holding only the given keys that the record has (the fields a screen reads). */
	public static JSONObject pick(JSONObject record, String... keys) throws Exception {
		JSONObject out = new JSONObject();
		for (String k : keys) {
			if (record.has(k)) {
				out.put(k, record.get(k));
			}
		}
		return out;
	}

	/** True when the text contains the keyword (case-insensitive); an empty keyword matches everything. */
	public static boolean matches(String text, String keyword) {
		return keyword == null || keyword.length() == 0
				|| (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
	}

	// ---- users, devices, tokens ----

	public JSONObject user(int userId) {
		return users.get(userId);
	}

	public List<JSONObject> users() {
		return new ArrayList<JSONObject>(users.values());
	}

	public JSONObject userByPhone(String phone) {
		for (JSONObject u : users.values()) {
			if (phone.length() > 0 && phone.equals(u.optString("MobilePhone"))) {
				return u;
			}
		}
		return null;
	}

	public JSONObject userByDevice(String model, String sn) {
		Integer id = devices.get(deviceKey(model, sn));
		return id != null ? users.get(id) : null;
	}

	public JSONObject userByToken(String token) {
		Integer id = token != null ? tokens.get(token) : null;
		return id != null ? users.get(id) : null;
	}

	/**
	 * The signed-in user of a request: by its token header, else by the device its model and sn headers name (the
	 * app sends both on every action but the sign-in ones); null when neither is known.
	 */
	public JSONObject userOf(Request req) {
		JSONObject u = userByToken(req.header("token"));
		return u != null ? u : userByDevice(nz(req.header("model")), nz(req.header("sn")));
	}

	/** A new user with the given login name and phone (may be ""), registered now. */
	public JSONObject newUser(String loginName, String phone) throws Exception {
		JSONObject u = new JSONObject();
		u.put("UserId", ++lastUserId);
		u.put("LoginName", loginName.length() > 0 ? loginName : "mb" + lastUserId);
		u.put("NickName", "");
		u.put("Email", "");
		u.put("TelePhone", "");
		u.put("MobilePhone", phone);
		u.put("Gender", "");
		u.put("Birthday", "");
		u.put("MBCoins", 0);
		u.put("RegTime", today());
		users.put(lastUserId, u);
		favors.put(lastUserId, new ArrayList<int[]>());
		pointRecords.put(lastUserId, new ArrayList<JSONObject>());
		return u;
	}

	public void bindDevice(String model, String sn, int userId) {
		devices.put(deviceKey(model, sn), userId);
	}

	/** A new token for the user (earlier ones stay valid, as on other devices). */
	public String issueToken(int userId) {
		String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(userId);
		tokens.put(token, userId);
		return token;
	}

	/** The user object the app saves (UserInfo.saveUserInfo's keys), with the user's points and the token. */
	public JSONObject userView(JSONObject user, String token) throws Exception {
		JSONObject out = pick(user, "UserId", "LoginName", "NickName", "Email", "TelePhone", "MobilePhone",
				"Gender", "Birthday", "MBCoins");
		out.put("Points", points(user.getInt("UserId")));
		out.put("token", token);
		return out;
	}

	// ---- codes sent to phones ----

	/** Sends (records and prints) a new six-digit code for the purpose and number. */
	public String sendCode(String purpose, String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(purpose + ":" + phone, code);
		lastCodes.put(phone, code);
		System.out.println("[stand-in server] SMS to " + phone + ": code " + code + " (" + purpose + ")");
		return code;
	}

	/** True when the code is the one last sent for the purpose and number; a right code is used up. */
	public boolean checkCode(String purpose, String phone, String code) {
		String key = purpose + ":" + phone;
		if (code != null && code.length() > 0 && code.equals(codes.get(key))) {
			codes.remove(key);
			return true;
		}
		return false;
	}

	/** The last code sent to a number, or null (what the phone's owner would read). */
	public String lastCode(String phone) {
		return lastCodes.get(phone);
	}

	// ---- favourites ----

	/** The user's favourites of one type, newest first, as info ids. */
	public List<Integer> favors(int userId, int type) {
		List<Integer> out = new ArrayList<Integer>();
		List<int[]> list = favors.get(userId);
		for (int i = list == null ? -1 : list.size() - 1; i >= 0; i--) {
			if (list.get(i)[0] == type) {
				out.add(list.get(i)[1]);
			}
		}
		return out;
	}

	public boolean isFavor(int userId, int type, int id) {
		return favors(userId, type).contains(id);
	}

	/** Adds a favourite; false when it was there already. */
	public boolean addFavor(int userId, int type, int id) {
		if (isFavor(userId, type, id)) {
			return false;
		}
		favors.get(userId).add(new int[] { type, id });
		return true;
	}

	/** Removes a favourite; false when it was not there. */
	public boolean removeFavor(int userId, int type, int id) {
		for (Iterator<int[]> it = favors.get(userId).iterator(); it.hasNext();) {
			int[] f = it.next();
			if (f[0] == type && f[1] == id) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	// ---- points ----

	/** The request's token when it is the user's, else a new one (a user known by its device only). */
	public String tokenOf(Request req, JSONObject user) throws Exception {
		String token = req.header("token");
		return userByToken(token) == user ? token : issueToken(user.getInt("UserId"));
	}

	/** Earns the points the data file gives the event ("points.rules"); a "daily" rule counts once a day. */
	public void earn(JSONObject user, String event) throws Exception {
		JSONObject rule = object("points").optJSONObject("rules");
		rule = rule != null ? rule.optJSONObject(event) : null;
		if (rule == null) {
			return;
		}
		int userId = user.getInt("UserId");
		String desc = rule.optString("desc");
		if (rule.optBoolean("daily") && earnedToday(userId, desc)) {
			return;
		}
		addPoints(userId, desc, rule.optInt("point"));
	}

	/** Records points earned (or spent, when negative) now. */
	public void addPoints(int userId, String desc, int point) throws Exception {
		JSONObject r = new JSONObject();
		r.put("desc", desc);
		r.put("point", point);
		r.put("gettime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date()));
		pointRecords.get(userId).add(r);
	}

	/** True when the user earned points for this reason today already. */
	public boolean earnedToday(int userId, String desc) {
		for (JSONObject r : pointRecords.get(userId)) {
			if (desc.equals(r.optString("desc")) && r.optString("gettime").startsWith(today())) {
				return true;
			}
		}
		return false;
	}

	/** The user's point records, newest first. */
	public List<JSONObject> pointRecords(int userId) {
		List<JSONObject> out = new ArrayList<JSONObject>(pointRecords.get(userId));
		java.util.Collections.reverse(out);
		return out;
	}

	public int points(int userId) {
		int sum = 0;
		for (JSONObject r : pointRecords.get(userId)) {
			sum += r.optInt("point");
		}
		return sum;
	}

	// ---- play counts ----

	public int playCount(int videoId) {
		Integer n = playCounts.get(videoId);
		return n != null ? n : 0;
	}

	/** Counts one play; gives the new count. */
	public int addPlay(int videoId) {
		playCounts.put(videoId, playCount(videoId) + 1);
		return playCounts.get(videoId);
	}

	// ---- other counts and per-user marks ----

	/** A running count (e.g. "ReadCount" of journal 2001) that starts at the record's own value. */
	public int count(String name, int id, int initial) {
		Integer n = counters.get(name + ":" + id);
		return n != null ? n : initial;
	}

	/** Adds one to a running count; gives the new count. */
	public int bump(String name, int id, int initial) {
		counters.put(name + ":" + id, count(name, id, initial) + 1);
		return counters.get(name + ":" + id);
	}

	/** A per-user mark (e.g. "read" article 401); userId 0 (nobody signed in) keeps none. */
	public boolean marked(int userId, String name, int id) {
		return flags.containsKey(userId + ":" + name + ":" + id);
	}

	public void mark(int userId, String name, int id) {
		if (userId > 0) {
			flags.put(userId + ":" + name + ":" + id, Boolean.TRUE);
		}
	}

	/** The signed-in user's id of a request, 0 for none. */
	public int userIdOf(Request req) {
		JSONObject u = userOf(req);
		return u != null ? u.optInt("UserId") : 0;
	}

	/** Great-circle distance in km between two points given in degrees. */
	public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double r = Math.PI / 180;
		double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
				+ Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The ids of a record's array field (e.g. "PublishTo"). */
	public static List<Integer> ids(JSONObject record, String key) {
		List<Integer> out = new ArrayList<Integer>();
		JSONArray a = record.optJSONArray(key);
		for (int i = 0; a != null && i < a.length(); i++) {
			out.add(a.optInt(i));
		}
		return out;
	}

	// ---- helpers ----

	/** Today as yyyy-MM-dd (the JVM's time zone). */
	public static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	static String nz(String s) {
		return s == null ? "" : s;
	}

	private static String deviceKey(String model, String sn) {
		return model + "\n" + sn;
	}
}

/*
 * Stand-in server (stubs/server): the user actions (prefix "user") of the stand-in backend.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Device check and registration by model and serial, codes sent to phones and checked, registration and sign-in by
 * phone, changing the phone number and the profile, favourites by type, and points (api/UserApi, api/PointApi).
 * Data: "users" (seed accounts with their Devices, Favors and PointRecords, oldest first), "points" (the level
 * thresholds, daily tasks, chart image and the points each event earns), and the sections favourites name
 * ("diseases", "drugs", "hospitals", "videos").
 */
public class UserActions extends Area {

	/** Favourite types (entity/ArticleType codes) and where their records are: section, id key, name key, address key, image key. */
	static final String[][] FAVOR_TYPES = {
			{ "9", "videos", "VideoInfoId", "Title", "", "Img" },
			{ "11", "diseases", "DiseaseId", "DiseaseName", "", "" },
			{ "12", "drugs", "DrugId", "CommonName", "CompanyName", "DrugLogo" },
			{ "13", "hospitals", "Id", "HospitalName", "Address", "HospitalLogo" } };

	static final String REG = "reg", LOGIN = "login", BIND = "bind";

	public UserActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		routes.api("user/CheckEquipmentRegister", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject user = store.userByDevice(req.text("model"), req.text("sn"));
				if (user == null) {
					return Reply.error(Reply.DEVICE_UNKNOWN, "设备未注册");
				}
				return Reply.ok(signIn(user));
			}
		});
		routes.api("user/regbyequipment", new Action() {
			public Object handle(Request req) throws Exception {
				String model = req.text("model"), sn = req.text("sn");
				if (model.length() == 0 || sn.length() == 0) {
					return Reply.error(Reply.BAD_PARAMETER, "设备型号和唯一码不能为空");
				}
				JSONObject user = store.userByDevice(model, sn);
				if (user == null) {
					user = store.newUser("", "");
					store.bindDevice(model, sn, user.getInt("UserId"));
					store.earn(user, "deviceRegister");
				}
				return Reply.ok(signIn(user));
			}
		});
		routes.api("user/SendRegCode", new Action() {
			public Object handle(Request req) throws Exception {
				String phone = req.text("mobilephone");
				if (!isPhone(phone)) {
					return Reply.error(Reply.BAD_PARAMETER, "请输入正确的手机号码");
				}
				store.sendCode(REG, phone);
				return Reply.ok(null);
			}
		});
		routes.api("user/RegByMobilePhone", new Action() {
			public Object handle(Request req) throws Exception {
				String phone = req.text("mobilephone");
				if (!store.checkCode(REG, phone, req.text("regcode"))) {
					return Reply.error(Reply.WRONG_CODE, "验证码错误");
				}
				String model = req.text("model"), sn = req.text("sn");
				// a number that has an account signs in to it, and this device is bound to it
				JSONObject user = store.userByPhone(phone);
				if (user != null) {
					store.bindDevice(model, sn, user.getInt("UserId"));
					JSONObject reply = Reply.ok(signIn(user));
					reply.put("ErrorCode", Reply.NUMBER_HAS_ACCOUNT);
					reply.put("ErrorDesc", "该手机号已注册");
					return reply;
				}
				// the device's own account takes the number; a device without one gets a new account
				user = store.userByDevice(model, sn);
				if (user == null || user.optString("MobilePhone").length() > 0) {
					user = store.newUser(phone, phone);
					store.bindDevice(model, sn, user.getInt("UserId"));
				} else {
					user.put("MobilePhone", phone);
					user.put("LoginName", phone);
				}
				store.earn(user, "phoneRegister");
				return Reply.ok(signIn(user));
			}
		});
		routes.api("user/sendlogincode", new Action() {
			public Object handle(Request req) throws Exception {
				String phone = req.text("mobilephone");
				if (!isPhone(phone)) {
					return Reply.error(Reply.BAD_PARAMETER, "请输入正确的手机号码");
				}
				if (store.userByPhone(phone) == null) {
					return Reply.error(Reply.NUMBER_HAS_NO_ACCOUNT, "该手机号还没有注册");
				}
				store.sendCode(LOGIN, phone);
				return Reply.ok(null);
			}
		});
		routes.api("user/Login", new Action() {
			public Object handle(Request req) throws Exception {
				String phone = req.text("mobilephone");
				JSONObject user = store.userByPhone(phone);
				if (user == null) {
					return Reply.error(Reply.NUMBER_HAS_NO_ACCOUNT, "该手机号还没有注册");
				}
				if (!store.checkCode(LOGIN, phone, req.text("logincode"))) {
					return Reply.error(Reply.WRONG_CODE, "验证码错误");
				}
				store.bindDevice(req.text("model"), req.text("sn"), user.getInt("UserId"));
				return Reply.ok(signIn(user));
			}
		});
		routes.api("user/sendmobilephonecode", new Action() {
			public Object handle(Request req) throws Exception {
				String phone = req.text("mobilephone");
				if (!isPhone(phone)) {
					return Reply.error(Reply.BAD_PARAMETER, "请输入正确的手机号码");
				}
				if (store.userByPhone(phone) != null) {
					return Reply.error(Reply.NUMBER_HAS_ACCOUNT, "该手机号已有账号");
				}
				store.sendCode(BIND, phone);
				return Reply.ok(null);
			}
		});
		routes.api("user/UpdateMobilPhone", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject user = store.userOf(req);
				if (user == null) {
					return notSignedIn();
				}
				String phone = req.text("mobilephone");
				JSONObject owner = store.userByPhone(phone);
				if (owner != null && owner != user) {
					return Reply.error(Reply.NUMBER_HAS_ACCOUNT, "该手机号已有账号");
				}
				if (!store.checkCode(BIND, phone, req.text("checkcode"))) {
					return Reply.error(Reply.WRONG_CODE, "验证码错误");
				}
				boolean first = user.optString("MobilePhone").length() == 0;
				user.put("MobilePhone", phone);
				if (first) {
					store.earn(user, "bindPhone");
				}
				return Reply.ok(store.userView(user, store.tokenOf(req, user)));
			}
		});
		routes.api("user/UpdateUserInfo", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject user = store.userOf(req);
				if (user == null) {
					return notSignedIn();
				}
				String name = req.text("Name"), gender = req.text("Gender");
				String birthday = normalDate(req.text("Birthday"));
				if (name.length() == 0 || birthday == null) {
					return Reply.error(Reply.BAD_PARAMETER, "请填写完整的姓名和生日");
				}
				if (birthday.compareTo(Store.today()) > 0) {
					return Reply.error(Reply.BAD_PARAMETER, "生日不能晚于今天");
				}
				if (!gender.equals("1") && !gender.equals("2")) {
					return Reply.error(Reply.BAD_PARAMETER, "性别不正确");
				}
				boolean first = user.optString("NickName").length() == 0;
				user.put("NickName", name);
				user.put("Gender", gender);
				user.put("Birthday", birthday);
				if (first) {
					store.earn(user, "completeProfile");
				}
				return Reply.ok(store.userView(user, store.tokenOf(req, user)));
			}
		});
		routes.api("user/favorinfo", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject user = store.userOf(req);
				if (user == null) {
					return notSignedIn();
				}
				int type = req.intParam("infotypeid", 0), id = req.intParam("infoid", 0);
				if (record(type, id) == null) {
					return Reply.error(Reply.NOT_FOUND, "收藏的信息不存在");
				}
				store.addFavor(user.getInt("UserId"), type, id);
				return Reply.ok(favorState(type, id, true));
			}
		});
		routes.api("user/delfavor", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject user = store.userOf(req);
				if (user == null) {
					return notSignedIn();
				}
				int type = req.intParam("infotypeid", 0), id = req.intParam("infoid", 0);
				store.removeFavor(user.getInt("UserId"), type, id);
				return Reply.ok(favorState(type, id, false));
			}
		});
		routes.api("user/favors", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject user = store.userOf(req);
				if (user == null) {
					return notSignedIn();
				}
				int type = req.intParam("typeid", 0);
				List<JSONObject> items = new ArrayList<JSONObject>();
				for (int id : store.favors(user.getInt("UserId"), type)) {
					JSONObject item = favorItem(type, id);
					if (item != null) {
						items.add(item);
					}
				}
				return Reply.page(items, req);
			}
		});
		routes.api("user/pointrecord", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject user = store.userOf(req);
				if (user == null) {
					return notSignedIn();
				}
				return Reply.page(store.pointRecords(user.getInt("UserId")), req);
			}
		});
		routes.api("user/pointdetail", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject user = store.userOf(req);
				if (user == null) {
					return notSignedIn();
				}
				return Reply.ok(pointDetail(user));
			}
		});
	}

	/** A new token for the user, with today's sign-in points once a day; the user object the app saves. */
	JSONObject signIn(JSONObject user) throws Exception {
		store.earn(user, "dailyLogin");
		return store.userView(user, store.issueToken(user.getInt("UserId")));
	}

	/** pointdetail: level from the thresholds, today's task and points, rank among all users, days of use. */
	JSONObject pointDetail(JSONObject user) throws Exception {
		JSONObject conf = store.object("points");
		int userId = user.getInt("UserId");
		int points = store.points(userId);
		JSONArray levels = conf.optJSONArray("levels");
		int level = 1;
		for (int i = 0; levels != null && i < levels.length(); i++) {
			if (points >= levels.getInt(i)) {
				level = i + 1;
			}
		}
		int todayPoints = 0;
		for (JSONObject r : store.pointRecords(userId)) {
			if (r.optString("gettime").startsWith(Store.today())) {
				todayPoints += r.optInt("point");
			}
		}
		int rank = 1;
		for (JSONObject other : store.users()) {
			if (store.points(other.getInt("UserId")) > points) {
				rank++;
			}
		}
		JSONArray tasks = conf.optJSONArray("dailyTasks");
		String task = "";
		if (tasks != null && tasks.length() > 0) {
			int day = (int) (new SimpleDateFormat("yyyy-MM-dd").parse(Store.today()).getTime() / 86400000L);
			task = tasks.getString(Math.abs(day) % tasks.length());
		}
		long days = 1;
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			days = (f.parse(Store.today()).getTime() - f.parse(user.optString("RegTime")).getTime()) / 86400000L + 1;
		} catch (ParseException e) {
			// no registration date: counted as the first day
		}
		JSONObject out = new JSONObject();
		out.put("Level", level);
		out.put("TodayTask", task);
		out.put("TodayPoints", todayPoints);
		out.put("Rank", rank);
		out.put("Points", points);
		out.put("UseDays", days);
		out.put("ChartSrc", conf.optString("chartSrc").replace("{level}", String.valueOf(level)));
		return out;
	}

	/** The data record a favourite names, or null when the type or id is unknown. */
	JSONObject record(int type, int id) {
		String[] t = favorType(type);
		return t != null ? store.find(t[1], t[2], id) : null;
	}

	/** A favourites row as the Collection pages read it: Id, Name, Address, ImgURL and ImageURL. */
	JSONObject favorItem(int type, int id) throws Exception {
		JSONObject rec = record(type, id);
		if (rec == null) {
			return null;
		}
		String[] t = favorType(type);
		JSONObject item = new JSONObject();
		item.put("Id", id);
		item.put("Name", rec.optString(t[3]));
		item.put("Address", t[4].length() > 0 ? rec.optString(t[4]) : "");
		String img = t[5].length() > 0 ? rec.optString(t[5]) : "";
		item.put("ImgURL", img);
		item.put("ImageURL", img);
		item.put("InfoTypeId", type);
		return item;
	}

	static String[] favorType(int type) {
		for (String[] t : FAVOR_TYPES) {
			if (t[0].equals(String.valueOf(type))) {
				return t;
			}
		}
		return null;
	}

	static JSONObject favorState(int type, int id, boolean favor) throws Exception {
		JSONObject out = new JSONObject();
		out.put("InfoTypeId", type);
		out.put("InfoId", id);
		out.put("IsFavor", favor ? "1" : "0");
		return out;
	}

	static JSONObject notSignedIn() throws Exception {
		return Reply.error(Reply.NOT_SIGNED_IN, "请先登录");
	}

	/** Mainland mobile numbers: 11 digits starting with 1. */
	static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	/** A y-M-d date (the app's picker writes it unpadded) as yyyy-MM-dd, or null when it is not a date. */
	static String normalDate(String text) {
		try {
			SimpleDateFormat in = new SimpleDateFormat("y-M-d");
			in.setLenient(false);
			Date d = in.parse(text);
			return new SimpleDateFormat("yyyy-MM-dd").format(d);
		} catch (ParseException e) {
			return null;
		}
	}
}

/*
 * Stand-in server (stubs/server): the video player's actions (prefix "video", specialzoon/video) of the stand-in
 * backend.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A channel's playbill (coming, playing, past), one video's details, counting a play, and what a video relates to:
 * a doctor, a drug, a hospital (the nearest to the viewer when a point is given), a question and two tips
 * (api/VideoApi). Data: "videos" (ChannelId, Showcase 1/2/3 as entity/ShowcaseList, Related ids), "tips", and the
 * sections those ids name.
 */
public class VideoActions extends Area {

	public VideoActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		routes.api("video/videoprogramlist", new Action() {
			public Object handle(Request req) throws Exception {
				int channel = req.intParam("channelid", 0), user = store.userIdOf(req);
				JSONArray[] lists = { new JSONArray(), new JSONArray(), new JSONArray() };
				for (JSONObject v : Store.items(store.list("videos"))) {
					if (v.optInt("ChannelId") == channel && v.optInt("Showcase") >= 1 && v.optInt("Showcase") <= 3) {
						lists[v.optInt("Showcase") - 1].put(row(v, user));
					}
				}
				return Reply.ok(new JSONObject().put("NoteList", lists[0]).put("PlayList", lists[1])
						.put("ReplayList", lists[2]));
			}
		});
		routes.api("specialzoon/video", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject v = store.find("videos", "VideoInfoId", req.intParam("videoinfoid", 0));
				return v == null ? Reply.error(Reply.NOT_FOUND, "视频不存在") : Reply.ok(row(v, store.userIdOf(req)));
			}
		});
		routes.api("video/playcount", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject v = store.find("videos", "VideoInfoId", req.intParam("id", 0));
				if (v == null) {
					return Reply.error(Reply.NOT_FOUND, "视频不存在");
				}
				int count = store.addPlay(v.getInt("VideoInfoId"));
				JSONObject user = store.userOf(req);
				if (user != null) {
					store.earn(user, "watchVideo");
				}
				return Reply.ok(new JSONObject().put("VideoInfoId", v.getInt("VideoInfoId")).put("PlayCount", count));
			}
		});
		routes.api("video/vidoplayrelationinfo", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject v = store.find("videos", "VideoInfoId", req.intParam("videoinfoid", 0));
				if (v == null) {
					return Reply.error(Reply.NOT_FOUND, "视频不存在");
				}
				JSONObject rel = v.optJSONObject("Related");
				rel = rel != null ? rel : new JSONObject();
				double lat = req.doubleParam("lat"), lng = req.doubleParam("lng");
				JSONObject h = store.find("hospitals", "Id", rel.optInt("HospitalId"));
				if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
					for (JSONObject o : Store.items(store.list("hospitals"))) {
						if (h == null || CommunityActions.km(o, lat, lng) < CommunityActions.km(h, lat, lng)) {
							h = o;
						}
					}
				}
				JSONObject body = new JSONObject();
				for (JSONObject d : Store.items(store.list("doctors"))) {
					if (h != null && d.optInt("HospitalId") == h.optInt("Id") && d.optBoolean("Recommended")
							&& !body.has("Doctor")) {
						body.put("Doctor", new JSONObject().put("DoctorId", d.getInt("DoctorId"))
								.put("Name", d.optString("DoctorName")).put("Avator", d.optString("Avator"))
								.put("DutyDesc", d.optString("Title")).put("HospitalName", d.optString("HospitalName"))
								.put("Honour", d.optString("Honour")));
					}
				}
				JSONObject drug = store.find("drugs", "DrugId", rel.optInt("DrugId"));
				if (drug != null) {
					body.put("Drug", new JSONObject().put("DrugId", drug.getInt("DrugId"))
							.put("Name", drug.optString("CommonName")).put("Img", drug.optString("DrugLogo"))
							.put("Price", drug.opt("Price")).put("ApprovalNumber", drug.optString("ApprovalNumber"))
							.put("Desc", drug.optString("Desc")));
				}
				if (h != null) {
					body.put("Hospital", new JSONObject().put("HospitalId", h.getInt("Id"))
							.put("Name", h.optString("HospitalName")).put("Logo", h.optString("HospitalLogo"))
							.put("GradeName", h.optString("GradeName")).put("Address", h.optString("Address")));
				}
				JSONObject q = store.find("questions", "QuestionId", rel.optInt("QuestionId"));
				if (q != null) {
					body.put("Question", Store.pick(q, "QuestionId", "Questioner", "Question", "Answer"));
				}
				JSONArray all = store.list("tips"), tips = new JSONArray();
				for (int i = 0; i < 2 && all.length() > 0; i++) {
					tips.put(Store.pick(all.getJSONObject((v.getInt("VideoInfoId") + i) % all.length()), "Content"));
				}
				body.put("Tips", tips);
				return Reply.ok(body);
			}
		});
	}

	/** A video as the player and the playbill read it, with its play count now and the viewer's favourite state. */
	JSONObject row(JSONObject v, int user) throws Exception {
		int id = v.getInt("VideoInfoId");
		JSONObject out = Store.pick(v, "VideoInfoId", "Title", "ChannelId", "ColumnName", "Directors", "RecommendLevel",
				"FavorCount", "PlayURL", "Img", "Duration", "Desc");
		out.put("PlayCount", store.playCount(id));
		out.put("IsFavor", store.isFavor(user, 9, id) ? "1" : "0");
		return out;
	}
}

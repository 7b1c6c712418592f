/*
 * Stand-in server (stubs/server): the community zone actions (prefix "specialzoon") of the stand-in backend.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A zone's mixed feed, its articles, questions (also by tag), self-tests and videos, one article, one question, a
 * self-test question by question (an option's Index names the next step: a question, or a result), marking a result
 * accurate, and the hospitals and doctors nearest a point (api/HomeApi, ArticleApi, QuestionApi, TestSubjectApi,
 * VideoApi.fetchSpecialVideos). "publishto" is a zone (entity/ZoneCategory) or, for self-tests, a test category
 * (entity/TestCategory); each record's PublishTo lists both. Data: "articles", "questions" (TagIds),
 * "questionTags", "testSubjects" (Nodes: questions with Options {Content, Next}, results with TestResult),
 * "videos" (PublishTo), "hospitals", "doctors".
 */
public class CommunityActions extends Area {

	/** How many hospitals (and doctors) relationinfo gives. */
	static final int NEARBY = 5;

	public CommunityActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		// The feed interleaves the four kinds in turn, taking the i-th article, question,
		// self-test and video before any (i+1)-th item. For example, with 2 articles, 1 question,
		// no tests and 3 videos, the feed is A0 Q0 V0 A1 V1 V2 and kindOf holds 0 1 3 0 3 3.
		routes.api("specialzoon/homepage", new Action() {
			public Object handle(Request req) throws Exception {
				int zone = req.intParam("publishto", 0), user = store.userIdOf(req);
				List<List<JSONObject>> kinds = new ArrayList<List<JSONObject>>();
				kinds.add(articles(zone, user));
				kinds.add(questions(zone, 0, user));
				kinds.add(tests(zone, user));
				kinds.add(videos(zone));
				// the feed takes one of each kind in turn; a page of it goes back split by kind
				List<JSONObject> feed = new ArrayList<JSONObject>();
				List<Integer> kindOf = new ArrayList<Integer>();
				// The loop ends once every item of every kind is in the feed. With all four lists
				// empty it never runs, and the reply has four empty arrays and RecordCount 0.
				for (int i = 0; feed.size() < kinds.get(0).size() + kinds.get(1).size() + kinds.get(2).size()
						+ kinds.get(3).size(); i++) {
					for (int k = 0; k < 4; k++) {
						if (i < kinds.get(k).size()) {
							feed.add(kinds.get(k).get(i));
							kindOf.add(k);
						}
					}
				}
				String[] names = { "Articles", "Questions", "TestSubjects", "Videos" };
				JSONObject body = new JSONObject();
				for (String n : names) {
					body.put(n, new JSONArray());
				}
				// The page is a slice of the interleaved feed, not of each kind. For example,
				// pageIndex 2 with pageSize 3 takes feed positions 3 to 5, and each item goes back
				// into the array of its own kind.
				int from = (req.pageIndex() - 1) * req.pageSize();
				for (int i = from; i < feed.size() && i < from + req.pageSize(); i++) {
					body.getJSONArray(names[kindOf.get(i)]).put(feed.get(i));
				}
				// RecordCount is the size of the whole feed, not of this page.
				return Reply.ok(body).put("RecordCount", feed.size());
			}
		});
		routes.api("specialzoon/articles", new Action() {
			public Object handle(Request req) throws Exception {
				return Reply.page(articles(req.intParam("publishto", 0), store.userIdOf(req)), req);
			}
		});
		routes.api("specialzoon/article", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject a = store.find("articles", "ArticleId", req.intParam("articleId", 0));
				if (a == null) {
					return Reply.error(Reply.NOT_FOUND, "文章不存在");
				}
				// The article is marked before the reply is built, so later list calls give it
				// IsRead 1 for this user.
				store.mark(store.userIdOf(req), "article", a.getInt("ArticleId"));
				JSONObject out = Store.pick(a, "ArticleId", "Title", "Content", "PublishDateTime");
				JSONArray hot = new JSONArray();
				// HotArticles holds up to four other articles from the first zone in the article's
				// PublishTo, newest first. User 0 is passed because only ArticleId and Title are
				// kept from these rows.
				for (JSONObject o : articles(Store.ids(a, "PublishTo").get(0), 0)) {
					if (o.getInt("ArticleId") != a.getInt("ArticleId") && hot.length() < 4) {
						hot.put(Store.pick(o, "ArticleId", "Title"));
					}
				}
				out.put("HotArticles", hot);
				return Reply.ok(out);
			}
		});
		routes.api("specialzoon/questions", new Action() {
			public Object handle(Request req) throws Exception {
				return Reply.page(questions(req.intParam("publishto", 0), 0, store.userIdOf(req)), req);
			}
		});
		routes.api("specialzoon/questionsbytagid", new Action() {
			public Object handle(Request req) throws Exception {
				return Reply.page(questions(0, req.intParam("tagid", 0), store.userIdOf(req)), req);
			}
		});
		routes.api("specialzoon/question", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject q = store.find("questions", "QuestionId", req.intParam("questionId", 0));
				if (q == null) {
					return Reply.error(Reply.NOT_FOUND, "问题不存在");
				}
				store.mark(store.userIdOf(req), "question", q.getInt("QuestionId"));
				JSONObject out = Store.pick(q, "QuestionId", "Questioner", "Question", "Answer", "PublishDateTime");
				JSONArray tags = new JSONArray();
				// Tag ids with no matching questionTags record are left out of Tags.
				for (int tagId : Store.ids(q, "TagIds")) {
					JSONObject tag = store.find("questionTags", "TagId", tagId);
					if (tag != null) {
						tags.put(tag);
					}
				}
				out.put("Tags", tags);
				return Reply.ok(out);
			}
		});
		routes.api("specialzoon/testsubjects", new Action() {
			public Object handle(Request req) throws Exception {
				return Reply.page(tests(req.intParam("publishto", 0), store.userIdOf(req)), req);
			}
		});
		routes.api("specialzoon/testSubject", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject t = store.find("testSubjects", "TestSubjectId", req.intParam("testsubjectid", 0));
				if (t == null) {
					return Reply.error(Reply.NOT_FOUND, "测试不存在");
				}
				int id = t.getInt("TestSubjectId");
				// A request with no index starts the test at the node whose Index is 1. Later
				// requests send back an option's Index, which is the Next of that option.
				boolean start = req.text("index").length() == 0;
				JSONObject node = null;
				for (JSONObject n : Store.items(t.optJSONArray("Nodes"))) {
					// The loop does not stop at the first match, so when two nodes share an Index
					// the last one is used. The default -1 is used when index is present but not
					// read as a number.
					if (n.optInt("Index") == (start ? 1 : req.intParam("index", -1))) {
						node = n;
					}
				}
				if (node == null) {
					return Reply.error(Reply.BAD_PARAMETER, "没有这个选项");
				}
				JSONObject step = new JSONObject();
				step.put("Index", node.optInt("Index"));
				step.put("Question", node.optString("Question"));
				step.put("TestResult", node.optString("TestResult"));
				JSONArray options = new JSONArray();
				for (JSONObject o : Store.items(node.optJSONArray("Options"))) {
					// The option's Next is sent as its Index, so the client can send it straight
					// back as the next index.
					options.put(new JSONObject().put("Index", o.optInt("Next")).put("Content", o.optString("Content")));
				}
				step.put("OptionsItems", options);
				// Only result nodes carry TestResult. Question nodes get an empty TestResult from
				// optString.
				if (node.has("TestResult")) {
					// a result reached: one more person has taken the test
					store.bump("TestCount", id, t.optInt("TestCount"));
					JSONObject user = store.userOf(req);
					// A request without a user still raises TestCount but marks nothing and earns
					// no points.
					if (user != null) {
						store.mark(user.getInt("UserId"), "test", id);
						store.earn(user, "finishTest");
					}
				}
				// Only the first step is wrapped in the test's header. The counts there are read
				// after the bump above, so a test whose first node is already a result shows the
				// new TestCount.
				if (!start) {
					return Reply.ok(step);
				}
				JSONObject out = Store.pick(t, "TestSubjectId", "Title", "Description", "TestSubjectCount");
				out.put("TestCount", store.count("TestCount", id, t.optInt("TestCount")));
				out.put("ExactCount", store.count("ExactCount", id, t.optInt("ExactCount")));
				out.put("SubjectDetail", step);
				return Reply.ok(out);
			}
		});
		routes.api("specialzoon/testexact", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject t = store.find("testSubjects", "TestSubjectId", req.intParam("testsubjectid", 0));
				if (t == null) {
					return Reply.error(Reply.NOT_FOUND, "测试不存在");
				}
				int id = t.getInt("TestSubjectId");
				// Each call raises ExactCount again, and the value that bump gives back is
				// returned.
				return Reply.ok(new JSONObject().put("TestSubjectId", id).put("ExactCount",
						store.bump("ExactCount", id, t.optInt("ExactCount"))));
			}
		});
		routes.api("specialzoon/videos", new Action() {
			public Object handle(Request req) throws Exception {
				return Reply.page(videos(req.intParam("publishto", 0)), req);
			}
		});
		routes.api("specialzoon/relationinfo", new Action() {
			public Object handle(Request req) throws Exception {
				final double lat = req.doubleParam("lat"), lng = req.doubleParam("lng");
				// Without both coordinates the comparator returns 0 for every pair.
				// Collections.sort is stable, so the hospitals keep their stored order, and each
				// Distance is 0.00.
				final boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
				List<JSONObject> hospitals = Store.items(store.list("hospitals"));
				Collections.sort(hospitals, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return located ? Double.compare(km(a, lat, lng), km(b, lat, lng)) : 0;
					}
				});
				JSONArray near = new JSONArray(), doctors = new JSONArray();
				// Only the first NEARBY (5) hospitals are listed.
				for (JSONObject h : hospitals.subList(0, Math.min(NEARBY, hospitals.size()))) {
					// Locale.US keeps the decimal separator a dot. For example, 3.14159 km becomes
					// "3.14".
					near.put(new JSONObject().put("HospitalId", h.getInt("Id")).put("Name", h.optString("HospitalName"))
							.put("Distance", String.format(Locale.US, "%.2f", located ? km(h, lat, lng) : 0.0))
							.put("Logo", h.optString("HospitalLogo")));
					for (JSONObject d : Store.items(store.list("doctors"))) {
						// Total doctors never exceed the number of hospitals listed so far. A
						// hospital with no recommended doctor leaves a slot open, so the next
						// hospital may add two: after hospitals A (none) and B (three
						// recommended), two of B's doctors are listed.
						if (d.optInt("HospitalId") == h.getInt("Id") && d.optBoolean("Recommended")
								&& doctors.length() < near.length()) {
							doctors.put(new JSONObject().put("DoctorId", d.getInt("DoctorId"))
									.put("Name", d.optString("DoctorName")).put("DutyDesc", d.optString("Title"))
									.put("HospitalName", d.optString("HospitalName")).put("Avator", d.optString("Avator")));
						}
					}
				}
				return Reply.ok(new JSONObject().put("Hospitals", near).put("Doctors", doctors));
			}
		});
	}

	static double km(JSONObject h, double lat, double lng) {
		// optDouble gives NaN for a hospital without Lat or Lng. Double.compare orders NaN after
		// every number, so such hospitals sort last.
		return Store.distanceKm(lat, lng, h.optDouble("Lat"), h.optDouble("Lng"));
	}

	/** The section's records published to the zone or category, newest first. */
	List<JSONObject> published(String section, int publishTo) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : Store.items(store.list(section))) {
			// A record published to several zones or categories appears in the list for each of
			// them.
			if (Store.ids(r, "PublishTo").contains(publishTo)) {
				out.add(r);
			}
		}
		Collections.sort(out, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				// PublishDateTime is compared as text, in descending order. This matches date
				// order only for fixed-width strings such as "yyyy-MM-dd HH:mm:ss", and a record
				// without a date sorts last.
				return b.optString("PublishDateTime").compareTo(a.optString("PublishDateTime"));
			}
		});
		return out;
	}

	List<JSONObject> articles(int zone, int user) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : published("articles", zone)) {
			JSONObject row = Store.pick(a, "ArticleId", "Title", "Abstract", "PublishDateTime");
			// IsRead is 1 only for articles that store.mark has recorded for this user, for
			// example by an earlier specialzoon/article request.
			out.add(row.put("IsRead", store.marked(user, "article", a.getInt("ArticleId")) ? 1 : 0));
		}
		return out;
	}

	/** A zone's questions, or (tag > 0) a tag's questions. */
	List<JSONObject> questions(int zone, int tag, int user) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		// With a tag above 0 the zone is ignored: every question carrying that tag is listed, in
		// stored order rather than newest first. Otherwise the zone's questions come newest first.
		for (JSONObject q : tag > 0 ? Store.items(store.list("questions")) : published("questions", zone)) {
			if (tag > 0 && !Store.ids(q, "TagIds").contains(tag)) {
				continue;
			}
			JSONObject row = Store.pick(q, "QuestionId", "Questioner", "Question", "Answer", "PublishDateTime");
			out.add(row.put("IsRead", store.marked(user, "question", q.getInt("QuestionId")) ? 1 : 0));
		}
		return out;
	}

	List<JSONObject> tests(int publishTo, int user) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : published("testSubjects", publishTo)) {
			int id = t.getInt("TestSubjectId");
			JSONObject row = Store.pick(t, "TestSubjectId", "Title", "Desc", "PublishDateTime");
			// Both counts come from store.count with the record's value as base, so lists show the
			// same numbers as specialzoon/testSubject.
			row.put("TestCount", store.count("TestCount", id, t.optInt("TestCount")));
			row.put("ExactCount", store.count("ExactCount", id, t.optInt("ExactCount")));
			// IsTest becomes 1 once this user has reached a result node of the test.
			out.add(row.put("IsTest", store.marked(user, "test", id) ? 1 : 0));
		}
		return out;
	}

	List<JSONObject> videos(int zone) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		// Videos carry no read mark, which is why no user is taken.
		for (JSONObject v : published("videos", zone)) {
			out.add(Store.pick(v, "VideoInfoId", "Title", "Img"));
		}
		return out;
	}
}

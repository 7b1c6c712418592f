/*
 * Stand-in server (stubs/server): the magazine actions (prefix "journal") of the stand-in backend.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Past issues (newest first), the hot list (most read first, as read while running), an issue's details with its
 * other issues and its articles, and reading an issue, which counts a read and earns the reader the day's reading
 * points (api/JournalApi). Data: "journals" (JournalNumber "X" + yyyymm, ReadCount, ArticleList of page images).
 */
public class JournalActions extends Area {

	/** How many other issues an issue's details list. */
	static final int OTHER_ISSUES = 6;

	public JournalActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		routes.api("journal/journals", new Action() {
			public Object handle(Request req) throws Exception {
				return Reply.page(rows(newestFirst()), req);
			}
		});
		routes.api("journal/hotjournals", new Action() {
			public Object handle(Request req) throws Exception {
				List<JSONObject> hot = newestFirst();
				Collections.sort(hot, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return readCount(b) - readCount(a);
					}
				});
				return Reply.page(rows(hot), req);
			}
		});
		routes.api("journal/journaldetail", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject j = store.find("journals", "Id", req.intParam("id", 0));
				if (j == null) {
					return Reply.error(Reply.NOT_FOUND, "期刊不存在");
				}
				JSONObject out = row(j);
				JSONArray others = new JSONArray();
				for (JSONObject o : newestFirst()) {
					if (o != j && others.length() < OTHER_ISSUES) {
						others.put(row(o));
					}
				}
				out.put("JournalList", others);
				out.put("ArticleList", j.optJSONArray("ArticleList"));
				return Reply.ok(out);
			}
		});
		routes.api("journal/readjournal", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject j = store.find("journals", "Id", req.intParam("id", 0));
				if (j == null) {
					return Reply.error(Reply.NOT_FOUND, "期刊不存在");
				}
				store.bump("ReadCount", j.getInt("Id"), j.optInt("ReadCount"));
				JSONObject user = store.userOf(req);
				if (user == null) {
					return Reply.ok(Store.pick(row(j), "Id", "ReadCount"));
				}
				store.earn(user, "readJournal");
				return Reply.ok(store.userView(user, store.tokenOf(req, user)));
			}
		});
	}

	int readCount(JSONObject j) {
		return store.count("ReadCount", j.optInt("Id"), j.optInt("ReadCount"));
	}

	JSONObject row(JSONObject j) throws Exception {
		JSONObject out = Store.pick(j, "Id", "JournalNumber", "Description", "ImgSrc", "PublishDate");
		out.put("ReadCount", readCount(j));
		return out;
	}

	List<JSONObject> rows(List<JSONObject> journals) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject j : journals) {
			out.add(row(j));
		}
		return out;
	}

	List<JSONObject> newestFirst() {
		List<JSONObject> all = Store.items(store.list("journals"));
		Collections.sort(all, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("JournalNumber").compareTo(a.optString("JournalNumber"));
			}
		});
		return all;
	}
}

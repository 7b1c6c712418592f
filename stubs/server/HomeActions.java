/*
 * Stand-in server (stubs/server): the home screen's recommendations (contentrecommed/hotrecommed) of the stand-in
 * backend.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * {@code contentrecommed/hotrecommed} (api/RecommendApi, read by IndexDataCallback): the home screen's items. Data:
 * "home.recommends", each with ContentRecommedTypeId and LocalId (entity/RecommendType) and SortId:
 * <ul>
 * <li>9, a channel video: VideoId names a record of "videos"; RelationId, DisplayDesc, ImgSrc and Append
 * ("channel id,play count,score") come from it, the play count as it stands now;</li>
 * <li>0, a community zone: RelationId, DisplayDesc and ImgSrc as given;</li>
 * <li>3 with LocalId 6, the newest magazine issue (the "journals" record with the highest JournalNumber); 5 with
 * LocalId 7 or 8, its article at ArticleIndex.</li>
 * </ul>
 */
public class HomeActions extends Area {

	public HomeActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		routes.api("contentrecommed/hotrecommed", new Action() {
			public Object handle(Request req) throws Exception {
				JSONArray body = new JSONArray();
				JSONObject newest = newestJournal();
				for (JSONObject r : Store.items(store.object("home").optJSONArray("recommends"))) {
					JSONObject item = Store.pick(r, "ContentRecommedTypeId", "LocalId", "SortId", "RelationId",
							"DisplayDesc", "ImgSrc");
					int type = r.optInt("ContentRecommedTypeId");
					if (type == 9) {
						JSONObject video = store.find("videos", "VideoInfoId", r.optInt("VideoId"));
						if (video == null) {
							continue;
						}
						int id = video.getInt("VideoInfoId");
						item.put("RelationId", id);
						item.put("DisplayDesc", video.optString("Title"));
						item.put("ImgSrc", video.optString("Img"));
						item.put("Append", video.optInt("ChannelId") + "," + store.playCount(id) + ","
								+ video.optInt("Score"));
					} else if (r.has("ArticleIndex") || r.optInt("LocalId") == 6) {
						if (newest == null) {
							continue;
						}
						JSONObject target = newest;
						if (r.has("ArticleIndex")) {
							JSONArray articles = newest.optJSONArray("ArticleList");
							target = articles != null ? articles.optJSONObject(r.optInt("ArticleIndex")) : null;
							if (target == null) {
								continue;
							}
							item.put("RelationId", target.optInt("ArticleId"));
							item.put("DisplayDesc", target.optString("Title"));
						} else {
							item.put("RelationId", newest.optInt("Id"));
							item.put("DisplayDesc", newest.optString("Description"));
						}
						item.put("ImgSrc", target.optString("ImgSrc"));
					}
					body.put(item);
				}
				return Reply.ok(body);
			}
		});
	}

	/** The journal with the highest JournalNumber ("X" + yyyymm), or null. */
	JSONObject newestJournal() {
		JSONObject newest = null;
		for (JSONObject j : Store.items(store.list("journals"))) {
			if (newest == null || j.optString("JournalNumber").compareTo(newest.optString("JournalNumber")) > 0) {
				newest = j;
			}
		}
		return newest;
	}
}

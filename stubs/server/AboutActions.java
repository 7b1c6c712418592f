/*
 * Stand-in server (stubs/server): the about actions (prefix "about") of the stand-in backend.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The latest version for a channel (update check) and the about pages (api/AboutApi). Data: "about.versions"
 * (Channel, ApkTypeId, version, versionName, dlURL, desc) and "about.pages" (Id, Title, content).
 */
public class AboutActions extends Area {

	public AboutActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		routes.api("about/v14lastversion", new Action() {
			public Object handle(Request req) throws Exception {
				String channel = req.text("bizsn");
				int apkType = req.intParam("apkTypeId", 0);
				JSONObject latest = null;
				for (JSONObject v : Store.items(store.object("about").optJSONArray("versions"))) {
					if (v.optString("Channel").equals(channel) && v.optInt("ApkTypeId") == apkType
							&& (latest == null || v.optInt("version") > latest.optInt("version"))) {
						latest = v;
					}
				}
				if (latest == null) {
					return Reply.error(Reply.NOT_FOUND, "没有该渠道的版本");
				}
				return Reply.ok(Store.pick(latest, "version", "versionName", "dlURL", "desc"));
			}
		});
		routes.api("about/about", new Action() {
			public Object handle(Request req) throws Exception {
				JSONArray body = new JSONArray();
				for (JSONObject page : Store.items(store.object("about").optJSONArray("pages"))) {
					if (page.optInt("Id") == req.intParam("id", 0)) {
						body.put(page);
					}
				}
				return Reply.ok(body);
			}
		});
	}
}

/*
 * Stand-in server (stubs/server): the drug actions (prefix "drug", legacy GetDrugCategory and SearchDrug) of the
 * stand-in backend.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Drug categories (parents, ParentId 0, each followed by its children), drugs by keyword, category and dosage form,
 * a drug's details (legacy, top-level keys) and its prices in stores (api/DrugApi). Data: "drugCategories",
 * "drugs" (CategoryId a child category; DosageFormId as DosageDialog numbers them; Prices).
 */
public class DrugActions extends Area {

	public DrugActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		routes.legacy("GetDrugCategory", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject reply = Reply.legacy();
				reply.put("DrugCategoryList", store.list("drugCategories"));
				return reply;
			}
		});
		routes.api("drug/drugs", new Action() {
			public Object handle(Request req) throws Exception {
				String keyword = req.text("KeyWord");
				int category = req.intParam("drugCategoryId", 0), dosage = req.intParam("dosageFormId", 0);
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject d : Store.items(store.list("drugs"))) {
					if (Store.matches(d.optString("CommonName"), keyword) && inCategory(d, category)
							&& (dosage == 0 || d.optInt("DosageFormId") == dosage)) {
						rows.add(Store.pick(d, "DrugId", "CommonName", "Price", "ApprovalNumber", "Desc", "DrugLogo"));
					}
				}
				return Reply.page(rows, req);
			}
		});
		routes.legacy("SearchDrug", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject d = store.find("drugs", "DrugId", req.intParam("DrugId", 0));
				if (d == null) {
					return Reply.error(Reply.NOT_FOUND, "药品不存在");
				}
				int userId = req.intParam("UserId", 0) > 0 ? req.intParam("UserId", 0) : store.userIdOf(req);
				JSONObject reply = Reply.legacy();
				for (String k : d.keySet()) {
					if (!k.equals("Prices")) {
						reply.put(k, d.get(k));
					}
				}
				reply.put("IsCared", store.isFavor(userId, 12, d.getInt("DrugId")) ? "true" : "false");
				return reply;
			}
		});
		routes.api("drug/drugprice", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject d = store.find("drugs", "DrugId", req.intParam("id", 0));
				if (d == null) {
					return Reply.error(Reply.NOT_FOUND, "药品不存在");
				}
				JSONObject body = new JSONObject();
				body.put("DrugId", d.getInt("DrugId"));
				JSONArray prices = d.optJSONArray("Prices");
				body.put("storeandpricelist", prices != null ? prices : new JSONArray());
				return Reply.ok(body);
			}
		});
	}

	/** Category 0 is every drug; a parent category holds its children's drugs. */
	boolean inCategory(JSONObject drug, int category) {
		if (category == 0 || drug.optInt("CategoryId") == category) {
			return true;
		}
		JSONObject c = store.find("drugCategories", "PKID", drug.optInt("CategoryId"));
		return c != null && c.optInt("ParentId") == category;
	}
}

/*
 * Stand-in server (stubs/server): the disease and symptom actions (prefixes "disease", "symptom", legacy GetOffice,
 * GetBodyPart and SearchDisease) of the stand-in backend.
 */
package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Offices and body parts (parents, ParentId 0, each followed by its children), diseases by keyword, office and body
 * part, a disease's sections (legacy, top-level keys), symptoms by name and body parts, and diseases ranked by how
 * many of the given symptoms they have (api/OfficeApi, BodyPartApi, DiseaseApi, SymptomApi). Data: "offices",
 * "bodyParts", "diseases" (OfficeId, BodyPartId, SymptomIds), "symptoms" (BodyPartId).
 */
public class DiseaseActions extends Area {

	public DiseaseActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		routes.legacy("GetOffice", new Action() {
			public Object handle(Request req) throws Exception {
				return Reply.legacy().put("OfficeList", store.list("offices"));
			}
		});
		routes.legacy("GetBodyPart", new Action() {
			public Object handle(Request req) throws Exception {
				return Reply.legacy().put("BodyPartList", store.list("bodyParts"));
			}
		});
		routes.api("disease/diseases", new Action() {
			public Object handle(Request req) throws Exception {
				String keyword = req.text("KeyWord");
				int office = req.intParam("OfficeId", 0), part = req.intParam("BodyPartId", 0);
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject d : Store.items(store.list("diseases"))) {
					if (Store.matches(d.optString("DiseaseName"), keyword)
							&& within("offices", "OfficeId", d.optInt("OfficeId"), office)
							&& within("bodyParts", "BodyPartId", d.optInt("BodyPartId"), part)) {
						rows.add(Store.pick(d, "DiseaseId", "DiseaseName"));
					}
				}
				return Reply.page(rows, req);
			}
		});
		routes.legacy("SearchDisease", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject d = store.find("diseases", "DiseaseId", req.intParam("DiseaseId", 0));
				if (d == null) {
					return Reply.error(Reply.NOT_FOUND, "疾病不存在");
				}
				int userId = req.intParam("UserId", 0) > 0 ? req.intParam("UserId", 0) : store.userIdOf(req);
				JSONObject reply = Reply.legacy();
				for (String k : new String[] { "DiseaseId", "DiseaseName", "DiseaseDescription", "Pathogeny", "Prevent",
						"Diagnosis" }) {
					reply.put(k, d.get(k));
				}
				reply.put("IsCared", store.isFavor(userId, 11, d.getInt("DiseaseId")) ? "true" : "false");
				return reply;
			}
		});
		routes.api("symptom/symptoms", new Action() {
			public Object handle(Request req) throws Exception {
				String keyword = req.text("symptomname");
				List<Integer> parts = new ArrayList<Integer>();
				for (String p : req.text("BodyPartIds").split(",")) {
					if (p.trim().matches("\\d+") && Integer.parseInt(p.trim()) > 0) {
						parts.add(Integer.parseInt(p.trim()));
					}
				}
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject s : Store.items(store.list("symptoms"))) {
					boolean inPart = parts.isEmpty();
					for (int p : parts) {
						inPart |= within("bodyParts", "BodyPartId", s.optInt("BodyPartId"), p);
					}
					if (inPart && Store.matches(s.optString("SymptomName"), keyword)) {
						rows.add(Store.pick(s, "SymptomId", "SymptomName", "BodyPartId"));
					}
				}
				return Reply.page(rows, req);
			}
		});
		routes.api("symptom/matchdisease", new Action() {
			public Object handle(Request req) throws Exception {
				List<Integer> chosen = new ArrayList<Integer>();
				for (String name : req.text("symptomnames").split("[,，]")) {
					for (JSONObject s : Store.items(store.list("symptoms"))) {
						if (s.optString("SymptomName").equals(name.trim())) {
							chosen.add(s.optInt("SymptomId"));
						}
					}
				}
				final List<JSONObject> rows = new ArrayList<JSONObject>();
				final List<Integer> hits = new ArrayList<Integer>();
				for (JSONObject d : Store.items(store.list("diseases"))) {
					List<Integer> has = Store.ids(d, "SymptomIds");
					int hit = 0;
					for (int id : chosen) {
						hit += has.contains(id) ? 1 : 0;
					}
					if (hit > 0) {
						JSONObject row = Store.pick(d, "DiseaseId");
						row.put("Name", d.optString("DiseaseName"));
						row.put("Description", d.optString("DiseaseDescription"));
						row.put("MatchDegree", String.format(java.util.Locale.US, "%.2f", hit * 100.0 / has.size()));
						rows.add(row);
						hits.add(hit);
					}
				}
				List<Integer> order = new ArrayList<Integer>();
				for (int i = 0; i < rows.size(); i++) {
					order.add(i);
				}
				Collections.sort(order, new Comparator<Integer>() {
					public int compare(Integer a, Integer b) {
						int byHits = hits.get(b) - hits.get(a);
						return byHits != 0 ? byHits
								: Double.compare(rows.get(b).optDouble("MatchDegree"), rows.get(a).optDouble("MatchDegree"));
					}
				});
				List<JSONObject> ranked = new ArrayList<JSONObject>();
				for (int i : order) {
					ranked.add(rows.get(i));
				}
				return Reply.page(ranked, req);
			}
		});
	}

	/** True when wanted is 0, the id itself, or the id's parent in the section. */
	boolean within(String section, String idKey, int id, int wanted) {
		if (wanted == 0 || id == wanted) {
			return true;
		}
		JSONObject rec = store.find(section, idKey, id);
		return rec != null && rec.optInt("ParentId") == wanted;
	}
}

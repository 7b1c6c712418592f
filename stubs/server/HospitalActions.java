/*
 * Stand-in server (stubs/server): the hospital and doctor actions (prefix "hospital", legacy SearchDoctor) of the
 * stand-in backend.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hospitals by name, grade and distance from a point; a hospital's details, departments and recommended doctors; a
 * department; doctors by name (nearest hospitals first); a doctor, in the new form and the legacy top-level form
 * (api/HospitalApi, api/DoctorDetailApi). Data: "hospitals" (GradeId as GradeDialog numbers them), "departments"
 * (by HospitalId, grouped under ParentName), "doctors" (by HospitalId and DepartmentId; Recommended ones are the
 * hospital's recommended doctors).
 */
public class HospitalActions extends Area {

	public HospitalActions(Store store) {
		super(store);
	}

	@Override
	public void register(Routes routes) {
		routes.api("hospital/hospitals", new Action() {
			public Object handle(final Request req) throws Exception {
				String keyword = req.text("hospitalname");
				int grade = req.intParam("gradeid", 0), distance = req.intParam("distance", 0);
				final double lat = req.doubleParam("lat"), lng = req.doubleParam("lng");
				boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject h : Store.items(store.list("hospitals"))) {
					if (!Store.matches(h.optString("HospitalName"), keyword)
							|| (grade > 0 && h.optInt("GradeId") != grade)) {
						continue;
					}
					JSONObject row = Store.pick(h, "Id", "HospitalName", "GradeName", "Address", "HospitalLogo", "Lat",
							"Lng");
					if (located) {
						double km = Store.distanceKm(lat, lng, h.optDouble("Lat"), h.optDouble("Lng"));
						if (distance > 0 && km > distance) {
							continue;
						}
						row.put("Distance", String.format(java.util.Locale.US, "%.2f", km));
					}
					rows.add(row);
				}
				if (located) {
					Collections.sort(rows, new Comparator<JSONObject>() {
						public int compare(JSONObject a, JSONObject b) {
							return Double.compare(a.optDouble("Distance"), b.optDouble("Distance"));
						}
					});
				}
				return Reply.page(rows, req);
			}
		});
		routes.api("hospital/hospitalbyid", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject h = store.find("hospitals", "Id", req.intParam("hospitalid", 0));
				if (h == null) {
					return Reply.error(Reply.NOT_FOUND, "医院不存在");
				}
				return Reply.ok(hospitalDetail(h, store.userIdOf(req)));
			}
		});
		routes.api("hospital/departmentbyId", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject dep = store.find("departments", "DepartmentId", req.intParam("departmentid", 0));
				if (dep == null) {
					return Reply.error(Reply.NOT_FOUND, "科室不存在");
				}
				JSONObject out = Store.pick(dep, "DepartmentId", "DepartmentName", "Description");
				JSONObject h = store.find("hospitals", "Id", dep.optInt("HospitalId"));
				out.put("HospitalName", h != null ? h.optString("HospitalName") : "");
				JSONArray doctors = new JSONArray();
				for (JSONObject d : doctorsWhere("DepartmentId", dep.optInt("DepartmentId"))) {
					JSONObject row = Store.pick(d, "DoctorId", "Title", "Avator");
					row.put("Name", d.optString("DoctorName"));
					doctors.put(row);
				}
				out.put("DoctorList", doctors);
				return Reply.ok(out);
			}
		});
		routes.api("hospital/doctors", new Action() {
			public Object handle(Request req) throws Exception {
				String keyword = req.text("doctorname");
				final double lat = req.doubleParam("lat"), lng = req.doubleParam("lng");
				List<JSONObject> rows = new ArrayList<JSONObject>();
				final Map<JSONObject, Double> km = new LinkedHashMap<JSONObject, Double>();
				for (JSONObject d : Store.items(store.list("doctors"))) {
					if (Store.matches(d.optString("DoctorName"), keyword)) {
						JSONObject row = Store.pick(d, "DoctorId", "DoctorName", "Title", "HospitalName", "Expert",
								"Avator");
						JSONObject h = store.find("hospitals", "Id", d.optInt("HospitalId"));
						km.put(row, Double.isNaN(lat) || Double.isNaN(lng) || h == null ? 0
								: Store.distanceKm(lat, lng, h.optDouble("Lat"), h.optDouble("Lng")));
						rows.add(row);
					}
				}
				Collections.sort(rows, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return Double.compare(km.get(a), km.get(b));
					}
				});
				return Reply.page(rows, req);
			}
		});
		routes.api("hospital/doctorbyId", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject d = store.find("doctors", "DoctorId", req.intParam("doctorid", 0));
				return d == null ? Reply.error(Reply.NOT_FOUND, "医生不存在") : Reply.ok(doctorDetail(d));
			}
		});
		routes.legacy("SearchDoctor", new Action() {
			public Object handle(Request req) throws Exception {
				JSONObject d = store.find("doctors", "DoctorId", req.intParam("DoctorId", 0));
				if (d == null) {
					return Reply.error(Reply.NOT_FOUND, "医生不存在");
				}
				JSONObject reply = Reply.legacy();
				JSONObject detail = doctorDetail(d);
				for (String k : detail.keySet()) {
					reply.put(k, detail.get(k));
				}
				return reply;
			}
		});
	}

	/** hospitalbyid's Body: the hospital, its favourite state, its departments by group and its recommended doctors. */
	JSONObject hospitalDetail(JSONObject h, int userId) throws Exception {
		int id = h.getInt("Id");
		JSONObject out = Store.pick(h, "Id", "HospitalName", "Lat", "Lng", "Address", "TelePhone", "HospitalPicSrc",
				"HospitalLogo", "Description", "GradeName", "Nature", "HealthCare");
		out.put("Name", h.optString("HospitalName"));
		out.put("IsFavor", store.isFavor(userId, 13, id) ? "1" : "0");
		Map<String, JSONArray> groups = new LinkedHashMap<String, JSONArray>();
		int departments = 0;
		for (JSONObject dep : Store.items(store.list("departments"))) {
			if (dep.optInt("HospitalId") == id) {
				if (!groups.containsKey(dep.optString("ParentName"))) {
					groups.put(dep.optString("ParentName"), new JSONArray());
				}
				JSONObject child = Store.pick(dep, "DepartmentId", "DepartmentName");
				child.put("Doctorcount", doctorsWhere("DepartmentId", dep.optInt("DepartmentId")).size());
				groups.get(dep.optString("ParentName")).put(child);
				departments++;
			}
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
			JSONObject group = new JSONObject();
			group.put("ParentName", g.getKey());
			group.put("ChildDepartment", g.getValue());
			list.put(group);
		}
		out.put("DepartmentList", list);
		out.put("DepartmentCount", departments);
		List<JSONObject> doctors = doctorsWhere("HospitalId", id);
		out.put("DoctorCount", doctors.size());
		JSONArray recommended = new JSONArray();
		for (JSONObject d : doctors) {
			if (d.optBoolean("Recommended")) {
				JSONObject row = Store.pick(d, "DoctorId", "DoctorName");
				row.put("Specialty", d.optString("Expert"));
				row.put("DutyDesc", d.optString("Title"));
				row.put("DoctorLogo", d.optString("Avator"));
				recommended.put(row);
			}
		}
		out.put("Doctors", recommended);
		return out;
	}

	JSONObject doctorDetail(JSONObject d) throws Exception {
		return Store.pick(d, "DoctorId", "DoctorName", "Avator", "HospitalId", "HospitalName", "DepartmentName",
				"Title", "Expert", "DoctorDesc", "Honour");
	}

	List<JSONObject> doctorsWhere(String key, int value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject d : Store.items(store.list("doctors"))) {
			if (d.optInt(key) == value) {
				out.add(d);
			}
		}
		return out;
	}
}

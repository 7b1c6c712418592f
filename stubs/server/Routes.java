/*
 * Stand-in server (stubs/server): the dispatch table of the stand-in backend (path -> action).
 */
package server;

import java.util.HashMap;
import java.util.Map;

/**
 * The dispatch table. Keys are case-insensitive, as the app spells some actions with capitals
 * ("CheckEquipmentRegister", "departmentbyId").
 * <ul>
 * <li>{@link #api}: the new form, {@code /<urlsuffixname>/<actionname>/?...}, signed with the Sign header.</li>
 * <li>{@link #legacy}: the legacy form, {@code /do/<actionname>?AppId=...&...&Sign=...}.</li>
 * <li>{@link #raw}: unsigned paths (the location services, images, downloads); a path ending in "/*" takes every
 * name under it.</li>
 * </ul>
 */
public final class Routes {

	static final class Route {
		final Action action;
		final boolean signed;

		Route(Action action, boolean signed) {
			this.action = action;
			this.signed = signed;
		}
	}

	private final Map<String, Route> table = new HashMap<String, Route>();

	/** A new-form action, e.g. api("user/Login", ...). */
	public void api(String prefixAndAction, Action action) {
		put(prefixAndAction, new Route(action, true));
	}

	/** A legacy action, e.g. legacy("GetOffice", ...), answered at /do/GetOffice. */
	public void legacy(String actionName, Action action) {
		put("do/" + actionName, new Route(action, true));
	}

	/** An unsigned path, e.g. raw("dyndns/getip", ...) or raw("img/*", ...). */
	public void raw(String path, Action action) {
		put(path, new Route(action, false));
	}

	private void put(String key, Route route) {
		key = key.toLowerCase();
		if (table.containsKey(key)) {
			throw new IllegalStateException("action registered twice: " + key);
		}
		table.put(key, route);
	}

	/** The route for a request path's first two segments, else for "first/*"; null when none. */
	Route find(String first, String second) {
		Route route = table.get((first + "/" + second).toLowerCase());
		return route != null ? route : table.get((first + "/*").toLowerCase());
	}
}

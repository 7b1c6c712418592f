/*
 * Stand-in server (stubs/server): one parsed request to the stand-in backend.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request as the actions see it: the path's segments, the query and form parameters in the order sent (the Sign is
 * computed over them in that order), the headers, and the caller's address.
 */
public final class Request {

	public final String method;
	/** Raw path and query, as sent. */
	public final String uri;
	public final String path;
	/** Path segments without empty ones: "/user/Login/" gives [user, Login]. */
	public final List<String> segments = new ArrayList<String>();
	/** Query parameters in the order sent. */
	public final LinkedHashMap<String, String> query = new LinkedHashMap<String, String>();
	/** Form parameters (POST, url-encoded) in the order sent. */
	public final LinkedHashMap<String, String> form = new LinkedHashMap<String, String>();
	public final String body;
	public final String remoteAddress;
	private final Map<String, List<String>> headers;

	Request(HttpExchange ex) throws IOException {
		method = ex.getRequestMethod();
		uri = ex.getRequestURI().getRawPath()
				+ (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : "");
		path = ex.getRequestURI().getPath();
		for (String s : path.split("/")) {
			if (s.length() > 0) {
				segments.add(s);
			}
		}
		parsePairs(ex.getRequestURI().getRawQuery(), "UTF-8", query);
		headers = ex.getRequestHeaders();
		body = readBody(ex.getRequestBody(), charsetOf(header("Content-Type")));
		String type = header("Content-Type");
		if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
			parsePairs(body, charsetOf(type), form);
		}
		remoteAddress = ex.getRemoteAddress().getAddress().getHostAddress();
	}

	/** Path segment i, or "" when the path is shorter. */
	public String segment(int i) {
		return i < segments.size() ? segments.get(i) : "";
	}

	/** A header's first value (names are case-insensitive), or null. */
	public String header(String name) {
		for (Map.Entry<String, List<String>> e : headers.entrySet()) {
			if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
				return e.getValue().get(0);
			}
		}
		return null;
	}

	/** A query or form parameter (name case-insensitive), or null when absent. */
	public String param(String name) {
		for (Map<String, String> m : new Map[] { query, form }) {
			for (Map.Entry<String, String> e : m.entrySet()) {
				if (e.getKey().equalsIgnoreCase(name)) {
					return e.getValue();
				}
			}
		}
		return null;
	}

	/** A parameter's text, trimmed; "" when absent or sent as the text "null". */
	public String text(String name) {
		String v = param(name);
		return v == null || "null".equals(v) ? "" : v.trim();
	}

	public int intParam(String name, int fallback) {
		try {
			return Integer.parseInt(text(name));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** A decimal parameter; NaN when absent, "null" or not a number (the app sends "null" for no location). */
	public double doubleParam(String name) {
		try {
			return Double.parseDouble(text(name));
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** PageIndex, counted from 1 as the app's Paginator does. */
	public int pageIndex() {
		return Math.max(1, intParam("PageIndex", 1));
	}

	public int pageSize() {
		int size = intParam("PageSize", 20);
		return size > 0 ? size : 20;
	}

	private static void parsePairs(String text, String charset, Map<String, String> into)
			throws UnsupportedEncodingException {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset));
		}
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					return part.substring(8).trim();
				}
			}
		}
		return "UTF-8";
	}

	private static String readBody(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toString(charset);
	}
}

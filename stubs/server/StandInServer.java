/*
 * Stand-in server (stubs/server): a stand-in for the app's backend, which cannot be had, and for the two outside
 * location services util/LocationUtil calls (a public-IP lookup and an IP-location service). Not the real backend:
 * a small working server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers each action from
 * stubs/server/data.json and keeps its state in memory while it runs.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Start with {@link #start()}: it binds 127.0.0.1 on a free port, sets the system properties the app builds its
 * addresses from (so the app talks to this server) and returns the server; {@link #stop()} ends it. Start it before
 * the app's Application is created (e.g. in a test's @BeforeClass): MyApplication's warm-up asks the location
 * services at once.
 */
public class StandInServer {

	/** Base of the new form, {@code <base><urlsuffixname>/<actionname>/?...} (api/ApiClient.buildUrl). */
	public static final String API_URL = "mayboon.api.url";
	/** Base of the legacy form, {@code <base><actionname>?AppId=...} (api/ApiClient.buildLegacyUrl). */
	public static final String LEGACY_URL = "mayboon.legacy.url";
	/** The public-IP lookup (util/LocationUtil.getPublicIp). */
	public static final String IP_URL = "mayboon.ip.url";
	/** The IP-location service, without its query (util/LocationUtil.getLocation). */
	public static final String IPLOCATION_URL = "mayboon.iplocation.url";
	/** The data file; default stubs/server/data.json, relative to the working directory (the project root). */
	public static final String DATA_FILE = "mayboon.server.data";
	/** Optional seed for the codes sent to phones and the tokens (a fixed seed gives the same codes each run). */
	public static final String SEED = "mayboon.server.seed";

	/** How many recent requests {@link #requests()} keeps. */
	private static final int LOG_SIZE = 100;

	/** The areas the server answers; each puts its actions into the one dispatch table. Add new areas here. */
	static Area[] areas(Store s) {
		return new Area[] { new UserActions(s), new AboutActions(s), new LocationActions(s), new HomeActions(s),
				new FileActions(s), new HospitalActions(s), new DrugActions(s), new DiseaseActions(s),
				new CommunityActions(s), new JournalActions(s), new VideoActions(s) };
	}

	private final HttpServer http;
	private final ExecutorService pool;
	private final Routes routes = new Routes();
	private final Store store;
	private final String appId;
	private final String appSecret;
	private final List<Logged> log = new ArrayList<Logged>();

	private StandInServer() throws Exception {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		String base = "http://127.0.0.1:" + http.getAddress().getPort();
		store = new Store(new File(System.getProperty(DATA_FILE, "stubs/server/data.json")), base);
		appId = store.object("app").optString("AppId");
		appSecret = store.object("app").optString("AppSecret");
		for (Area area : areas(store)) {
			area.register(routes);
		}
		pool = Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stand-in-server");
				t.setDaemon(true);
				return t;
			}
		});
		http.setExecutor(pool);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				serve(ex);
			}
		});
	}

	/** Starts a server on 127.0.0.1 and points the app at it (the system properties above). */
	public static StandInServer start() {
		try {
			StandInServer server = new StandInServer();
			server.http.start();
			String base = server.baseUrl();
			System.setProperty(API_URL, base + "/");
			System.setProperty(LEGACY_URL, base + "/do/");
			System.setProperty(IP_URL, base + "/dyndns/getip");
			System.setProperty(IPLOCATION_URL, base + "/location/ip");
			return server;
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start: " + e, e);
		}
	}

	/** Stops the server; the properties stay, so later requests fail as with a server that is down. */
	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** http://127.0.0.1:port */
	public String baseUrl() {
		return store.baseUrl;
	}

	/** The data and running state (for tests that need to see or change it; hold its lock while changing it). */
	public Store store() {
		return store;
	}

	/** The last code sent to a phone number, or null (what the phone's owner would read from the SMS). */
	public String sentCode(String phone) {
		synchronized (store) {
			return store.lastCode(phone);
		}
	}

	/** The recent requests, oldest first. */
	public List<Logged> requests() {
		synchronized (log) {
			return new ArrayList<Logged>(log);
		}
	}

	/** The last request, or null. */
	public Logged lastRequest() {
		synchronized (log) {
			return log.isEmpty() ? null : log.get(log.size() - 1);
		}
	}

	/** The last request whose path starts with the given text (e.g. "/user/"), or null. */
	public Logged lastRequest(String pathStart) {
		synchronized (log) {
			for (int i = log.size() - 1; i >= 0; i--) {
				if (log.get(i).uri.startsWith(pathStart)) {
					return log.get(i);
				}
			}
			return null;
		}
	}

	/** A request as it arrived: method, raw path and query, headers, body. */
	public static final class Logged {
		public final String method;
		public final String uri;
		public final String body;
		public final Map<String, String> headers;

		Logged(Request req, Map<String, String> headers) {
			this.method = req.method;
			this.uri = req.uri;
			this.body = req.body;
			this.headers = Collections.unmodifiableMap(headers);
		}

		/** A header's value (name case-insensitive), or null. */
		public String header(String name) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				if (e.getKey().equalsIgnoreCase(name)) {
					return e.getValue();
				}
			}
			return null;
		}

		public String toString() {
			return method + " " + uri;
		}
	}

	private void serve(HttpExchange ex) {
		int status = 200;
		Object result;
		try {
			Request req = new Request(ex);
			remember(req, ex);
			boolean legacy = "do".equalsIgnoreCase(req.segment(0));
			Routes.Route route = legacy ? routes.find("do", req.segment(1))
					: routes.find(req.segment(0), req.segment(1));
			if (route == null) {
				status = 404;
				result = Reply.error(Reply.NO_ACTION, "没有这个接口: " + req.path);
			} else if (route.signed && !signed(req, legacy)) {
				result = Reply.error(Reply.BAD_SIGN, "签名错误");
			} else {
				synchronized (store) {
					result = route.action.handle(req);
				}
			}
		} catch (Exception e) {
			status = 500;
			result = "stand-in server error: " + e;
			e.printStackTrace();
		}
		try {
			byte[] bytes;
			String type;
			if (result instanceof byte[]) {
				bytes = (byte[]) result;
				String p = ex.getRequestURI().getPath().toLowerCase();
				type = p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
			} else if (result instanceof JSONObject) {
				bytes = result.toString().getBytes("UTF-8");
				type = "application/json; charset=utf-8";
			} else if (result == null) {
				status = status == 200 ? 404 : status;
				bytes = new byte[0];
				type = "text/plain; charset=utf-8";
			} else {
				bytes = result.toString().getBytes("UTF-8");
				type = "text/plain; charset=utf-8";
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			OutputStream out = ex.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			// the caller went away
		} finally {
			ex.close();
		}
	}

	/**
	 * The app's signing rule (api/ApiClient): the new form sends AppId and Sign headers, Sign = md5Short of the query
	 * values in order, then the form values, then the secret; the legacy form sends AppId and Sign as query
	 * parameters, Sign = md5Short of every query value but Sign's, in order, then the secret.
	 */
	private boolean signed(Request req, boolean legacy) {
		StringBuilder sb = new StringBuilder();
		String sign;
		if (legacy) {
			if (!appId.equals(req.query.get("AppId"))) {
				return false;
			}
			for (Map.Entry<String, String> e : req.query.entrySet()) {
				if (!e.getKey().equals("Sign")) {
					sb.append(e.getValue());
				}
			}
			sign = req.query.get("Sign");
		} else {
			if (!appId.equals(req.header("AppId"))) {
				return false;
			}
			for (String v : req.query.values()) {
				sb.append(v);
			}
			for (String v : req.form.values()) {
				sb.append(v);
			}
			sign = req.header("Sign");
		}
		return md5Short(sb.append(appSecret).toString()).equals(sign);
	}

	/** Characters 3 to 17 of the upper-case hex MD5 (the app's Md5Util.md5Short). */
	static String md5Short(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.substring(3, 18);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void remember(Request req, HttpExchange ex) {
		Map<String, String> headers = new LinkedHashMap<String, String>();
		for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
			headers.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
		}
		synchronized (log) {
			log.add(new Logged(req, headers));
			if (log.size() > LOG_SIZE) {
				log.remove(0);
			}
		}
	}
}

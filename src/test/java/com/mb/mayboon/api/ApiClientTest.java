/*
 * Sends requests through ApiClient's two forms to a StandInServer started once for the class, then
 * reads the logged request back to check path, query or body, and headers. The Sign values are
 * checked as literals computed from the request values plus the secret. statusCode is read from
 * the shared instance after each call. One test swaps that instance through reflection to feed a
 * canned body to AboutApi and VideoApi; another points the API address at a refusing port.
 */
package com.mb.mayboon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.mb.mayboon.util.JsonUtil;

import server.StandInServer;

/** The rules of ApiClient the jobs rest on, through real requests to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() {
		// before the application starts: MyApplication asks the location services at once
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void newFormPutsPrefixAndActionInThePathAndSignsValuesThenFormValuesThenSecret() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("urlsuffixname", "about");
		params.put("actionname", "about");
		params.put("id", "1");
		// A null form makes this a GET, with id as the query after the prefix and action path.
		Map<String, String> reply = ApiClient.getInstance().requestDataWithParams(params, null);
		StandInServer.Logged get = server.lastRequest("/about/");
		assertEquals("GET /about/about/?id=1", get.toString());
		assertEquals("YOUR_APP_ID", get.header("AppId"));
		assertEquals("684901BB3D14EA5", get.header("Sign")); // md5Short("1" + "YOUR_APP_SECRET")
		assertNotNull(get.header("model"));
		assertNotNull(get.header("sn"));
		assertEquals("0", reply.get("ErrorCode"));
		// A status of 1 follows a reply that arrived; the failed-request test below expects -2
		// when none does.
		assertEquals(1, ApiClient.getInstance().statusCode);

		// The same map is reused: prefix user, action delfavor, and id removed so that only the
		// form values are signed.
		params.put("urlsuffixname", "user");
		params.put("actionname", "delfavor");
		params.remove("id");
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("infotypeid", "13"));
		form.add(new BasicNameValuePair("infoid", "1"));
		// A non-null form makes this a POST, with the pairs url-encoded in list order as the body.
		ApiClient.getInstance().requestDataWithParams(params, form);
		StandInServer.Logged post = server.lastRequest("/user/");
		assertEquals("POST /user/delfavor/", post.toString());
		assertEquals("infotypeid=13&infoid=1", post.body);
		assertEquals("22117F8C0DBB5DA", post.header("Sign")); // md5Short("13" + "1" + "YOUR_APP_SECRET")

		// Only the action changes, to Login; the request is then logged under /user/Login/.
		params.put("actionname", "Login");
		ApiClient.getInstance().requestDataWithParams(params, null);
		StandInServer.Logged login = server.lastRequest("/user/Login/");
		assertNull(login.header("model")); // sign-in actions go without model and sn
		assertNull(login.header("sn"));
	}

	@Test
	public void legacyFormPutsAppIdFirstAndSignLastOverAppIdValuesAndSecret() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("actionname", "SearchDoctor");
		params.put("DoctorId", "7");
		// requestData is the legacy form: without urlsuffixname, the action goes under /do/ and
		// the parameters travel in the query.
		Map<String, String> reply = ApiClient.getInstance().requestData(params);
		assertEquals("GET /do/SearchDoctor?AppId=YOUR_APP_ID&DoctorId=7&Sign=093F7A2879A2496",
				server.lastRequest("/do/").toString());
		assertNotNull(reply);
		assertEquals(1, ApiClient.getInstance().statusCode);
	}

	@Test
	public void bodyWithoutTheExpectedListsGivesDefaultsAndEmptyRows() {
		// The static instance field is replaced so that the API classes, through getInstance(),
		// get this subclass, which answers every request with the same body and no network.
		ReflectionHelpers.setStaticField(ApiClient.class, "instance", new ApiClient() {
			public Map<String, String> requestDataWithParams(Map<String, String> p, List<NameValuePair> f) {
				// Body holds NoteList and Doctor as JSON nulls, so the lists the API classes read
				// are absent.
				return JsonUtil.parseJsonObject("{\"Body\":{\"NoteList\":null,\"Doctor\":null}}");
			}
		});
		try {
			// Each API falls back instead of failing: default texts for the about and terms calls,
			// only the three section headers for the program list, and two empty rows for related
			// info.
			assertEquals("暂无相关信息", AboutApi.getAboutUs());
			assertEquals("暂无服务条款", AboutApi.getServiceTerms());
			assertEquals(3, VideoApi.fetchVideoProgramList(1).size()); // the three section headers
			assertEquals("[{}, {}]", VideoApi.fetchRelatedInfo(1, null, null).toString());
		} finally {
			// Clearing the field keeps the canned client out of later tests.
			ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
		}
	}

	@Test
	public void failedRequestGivesStatusMinus2AndNoReply() throws Exception {
		// The port is bound and closed at once so that connections to it are refused; the old
		// address is saved for the restore in finally.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		String url = System.getProperty(StandInServer.API_URL);
		System.setProperty(StandInServer.API_URL, "http://127.0.0.1:" + closedPort + "/");
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("urlsuffixname", "about");
			params.put("actionname", "about");
			// With the connection refused, the call returns null rather than throwing.
			assertNull(ApiClient.getInstance().requestDataWithParams(params, null));
			assertEquals(-2, ApiClient.getInstance().statusCode);
		} finally {
			System.setProperty(StandInServer.API_URL, url);
		}
	}
}

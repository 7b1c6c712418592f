/*
 * Sends the requests of the API classes in this package through one shared instance. Callers pass
 * a parameter map: "actionname" and, on the newer path, "urlsuffixname" pick the endpoint, and the
 * other entries become query parameters. The newer path builds the URL, a Sign header hashed from
 * the parameter values, form values and app secret, device and token headers, and an optional form
 * body. executeRequest then sends POST when a body is set and GET otherwise. The legacy path puts
 * AppId and Sign into the query string and sends only the token header. Each public request first
 * clears the headers and body, and statusCode reports whether the last HTTP exchange threw.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.MyApplication;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.util.DeviceUtil;
import com.mb.mayboon.util.JsonUtil;
import com.mb.mayboon.util.LogUtil;
import com.mb.mayboon.util.Md5Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ApiClient {

	/**
	 * Created lazily by the synchronized getInstance, so every caller shares the headers, body,
	 * action name and status fields below, and each request overwrites them.
	 */
	private static ApiClient instance;
	/**
	 * Set back to 1 at the start of each executeRequest and to -2 when it catches an exception. A
	 * call whose URL cannot be built never reaches executeRequest and leaves the previous value.
	 */
	public int statusCode = 1;// 请求状态(1: 正常, -2: 请求异常)

	/**
	 * Filled per request by the send methods and copied onto the outgoing request in
	 * executeRequest; null means no headers are set.
	 */
	private HashMap<String, String> headers = null;
	/**
	 * Non-null only after setFormEntity got at least one form pair; executeRequest then sends POST
	 * instead of GET.
	 */
	private HttpEntity entity = null;

	/**
	 * Written by buildUrl and read by sendRequest right after it, to decide whether the model and
	 * sn headers are sent.
	 */
	private String actionName = "";
	private String urlSuffix = "";

	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public void reset() {
		headers = null;
		entity = null;
	}

	// 采用原先的访问接口
	public Map<String, String> requestData(Map<String, String> param) {
		// Clears the headers and body left by the previous call; without this, a GET could go out
		// as a POST carrying another request's form.
		reset();
		// The legacy path never sets a body, so after reset it always sends GET.
		String responseJson = sendLegacyRequest(param, null);
		return JsonUtil.parseJsonObject(responseJson);
	}

	// 采用新的访问接口
	public Map<String, String> requestDataWithParams(Map<String, String> param,
			List<NameValuePair> formParams) {
		reset();
		String responseJson = sendRequest(param, formParams);
		return JsonUtil.parseJsonObject(responseJson);
	}

	// 原先的访问(全部采用get访问，不支持采用post方式传参)
	private String sendLegacyRequest(Map<String, String> param,
			List<NameValuePair> formParams) {
		String result = null;
		String url = buildLegacyUrl(param);// 动作路径
		if (url != null && url.length() >= 1) { // 动作路径不能为空字符串
			headers = new HashMap<String, String>();
			if (UserInfo.instance != null) {
				headers.put("token", UserInfo.instance.getToken());
			}
			result = executeRequest(url);
		} else {
			LogUtil.logInfo("请求路径为空");
		}
		return result;
	}

	// 新的访问(同时支持post和get提交方式)
	private String sendRequest(Map<String, String> param,
			List<NameValuePair> formParams) {
		String result = null;
		// buildUrl must run before the header checks below, because it stores the actionName that
		// they read.
		String url = buildUrl(param);// 动作路径
		if (url != null && url.length() >= 1) { // 动作路径不能为空字符串

			headers = new HashMap<String, String>();
			headers.put("AppId", "YOUR_APP_ID");
			// Computed from the same unmodified HashMap as buildUrl, so the values are joined in
			// the same iteration order as the query string.
			headers.put("Sign", computeSign(param, formParams));
			// The match ignores case, so "Login" and "login" both skip the model and sn headers;
			// the three user calls with these actions pass model and sn as query parameters
			// instead.
			if (!actionName.equalsIgnoreCase("CheckEquipmentRegister")
					&& !actionName.equalsIgnoreCase("RegByMobilePhone")
					&& !actionName.equalsIgnoreCase("Login")) {// 除了注册和登录接口，其它接口需要发送机型和唯一标识到服务器
				headers.put("model", DeviceUtil.getDeviceModel());
				headers.put("sn",
						DeviceUtil.getDeviceId2(MyApplication.getInstance()));
			}

			if (UserInfo.instance != null) {
				headers.put("token", UserInfo.instance.getToken());
			}
			LogUtil.log("headers:" + headers.keySet());

			// Runs after the headers and only sets the body. A null or empty list leaves the body
			// null from reset, so the request stays GET.
			setFormEntity(formParams);

			result = executeRequest(url);
		} else {
			LogUtil.logInfo("请求路径为空");
		}
		return result;
	}

	private void setFormEntity(List<NameValuePair> formParams) {
		try {
			if (formParams != null && formParams.size() > 0) {
				entity = new UrlEncodedFormEntity(formParams);
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins the query values in map iteration order, then the form values in list order, then the
	 * app secret, and hashes the result with Md5Util.md5Short. For example, PageSize=10 and
	 * PageIndex=1 iterated in that order give "101" followed by the secret.
	 */
	private String computeSign(Map<String, String> param,
			List<NameValuePair> formParams) {
		StringBuffer sb = new StringBuffer();
		if (param != null && param.keySet().size() > 0) {
			for (Object key : param.keySet()) {
				String k = String.valueOf(key);
				if (k != "urlsuffixname" && k != "actionname"
						&& param.containsKey(k)) {
					String value = param.get(k);

					sb.append(value);
					try {
						value = URLEncoder.encode(value, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (formParams != null && formParams.size() > 0) {// Form参数也需要参与计算Sign
			for (NameValuePair nvp : formParams) {
				sb.append(nvp.getValue());
			}
		}
		sb.append("YOUR_APP_SECRET");
		return Md5Util.md5Short(sb.toString());
	}

	/**
	 * Builds a new DefaultHttpClient for each call and copies the stored headers onto the request.
	 * It returns the response body as a string whatever the HTTP status, or null after any
	 * exception, which also sets statusCode to -2.
	 */
	public String executeRequest(String urlPath) {

		LogUtil.log(urlPath);
		String responseJson = null;
		statusCode = 1;// 默认为成功状态
		HttpClient httpClient = null;
		try {
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setIntParameter(
					HttpConnectionParams.SO_TIMEOUT, 10000);
			httpClient.getParams()
					.setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
							10000);
			// This is a JVM-wide property, so it changes the default connect timeout of every
			// HttpURLConnection in the process, not only this client.
			System.setProperty("sun.net.client.defaultConnectTimeout",
					String.valueOf(10000));// HttpURLConnection超时设置
			HttpUriRequest httpRequest = null;
			if (entity != null) {// 判断是否需要post提交表单
				httpRequest = new HttpPost(urlPath);
				((HttpPost) httpRequest).setEntity(entity);
			} else {
				httpRequest = new HttpGet(urlPath);
			}
			if (headers != null) {// 设置请求头
				for (Entry<String, String> entry : headers.entrySet()) {
					httpRequest.setHeader(entry.getKey(), entry.getValue());
				}
			}
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			HttpEntity httpEntity = httpResponse.getEntity();
			responseJson = EntityUtils.toString(httpEntity);

		} catch (ClientProtocolException e) {
			statusCode = -2;
			LogUtil.log("ClientProtocolException:" + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			statusCode = -2;
			LogUtil.log("IOException:" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			statusCode = -2;
			e.printStackTrace();
			LogUtil.log("Exception....s:" + e.getMessage());
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				// Releases the client's connections; the next call builds a new client.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return responseJson;
	}

	// 采用原先接口的URL(全部采用get方式，不支持采用post方式传值)
	private String buildLegacyUrl(Map<String, String> param) {
		// 动作路径为必传值
		if (param == null || param.keySet().size() == 0) {
			return null;
		} else if (!param.containsKey("actionname")) {
			return null;
		}

		// Builds base + action + "?AppId=" + app id + "&", then each other entry as k=encoded
		// value&, then "Sign=" + hash. The hash covers the app id, the raw values in map iteration
		// order and the secret. For example, {actionname: GetOffice} gives base +
		// "GetOffice?AppId=<id>&Sign=<hash>".
		StringBuffer sb = new StringBuffer();

		sb.append(System.getProperty("mayboon.legacy.url", "http://203.0.113.10:8007/do/"));// 此处为服务器地址

		sb.append(param.get("actionname") + "?AppId="
				+ "YOUR_APP_ID" + "");
		sb.append("&");

		StringBuilder signSource = new StringBuilder();
		signSource.append("YOUR_APP_ID");
		for (Object key : param.keySet()) {
			String k = String.valueOf(key);
			if (k != "actionname" && param.containsKey(k)) {
				String value = param.get(k);

				signSource.append(value);
				try {
					value = URLEncoder.encode(value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				sb.append(k + "=" + value + "&");
			}
		}

		signSource.append("YOUR_APP_SECRET");

		sb.append("Sign=" + Md5Util.md5Short(signSource.toString()));

		String url = sb.toString();

		if ("&".equals(url.charAt(url.length() - 1) + "")) {
			url = url.substring(0, url.length() - 1);
		}

		return url;
	}

	// 采用新接口URL(同时支持get和post方式提交表单参数)
	private String buildUrl(Map<String, String> param) {
		// 动作路径为必传值
		if (param == null || param.keySet().size() == 0) {
			return null;
		} else if (!param.containsKey("actionname")) {
			return null;
		}
		// For example, {urlsuffixname: journal, actionname: journaldetail, id: 7} gives base +
		// "journal/journaldetail/?id=7".
		StringBuffer sb = new StringBuffer();
		sb.append(System.getProperty("mayboon.api.url", "http://203.0.113.10:8003/"));// 此处为服务器地址

		// Stores urlSuffix and actionName on the shared instance as a side effect of building the
		// URL.
		if (param.containsKey("urlsuffixname")) {
			urlSuffix = param.get("urlsuffixname");// 一级目录
			sb.append(urlSuffix + "/");
		}

		if (param.containsKey("actionname")) {
			actionName = param.get("actionname");// 二级动作路径
			sb.append(actionName + "/");
		}
		sb.append("?");

		StringBuilder signSource = new StringBuilder();

		for (Object key : param.keySet()) {
			String k = String.valueOf(key);
			if (k != "urlsuffixname" && k != "actionname"
					&& param.containsKey(k)) {
				String value = param.get(k);
				signSource.append(value);
				// A null value is not encoded, so it appears as the text "null" in both the query
				// and the sign source.
				if (value != null) {
					try {
						value = URLEncoder.encode(value, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				sb.append(k + "=" + value + "&");
			}
		}

		String url = sb.toString();// 最终要拼接的url地址

		// The string always ends with "&" after at least one parameter, or with "?" when there are
		// none, so dropping one character is enough. For example, base + "user/favorinfo/?"
		// becomes base + "user/favorinfo/".
		url = url.substring(0, url.length() - 1);// 去除末尾的&或?

		return url;
	}

}

/*
 * Network helpers: a blocking HTTP GET that returns the response body or null on any failure, and
 * a check of whether the active network reports itself available.
 */
package com.mb.mayboon.util;

import android.content.Context;
import android.net.ConnectivityManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class NetworkUtil {

	public static String httpGet(String urlStr) {
		HttpClient client = null;
		HttpGet request;
		HttpResponse response;
		String result = null;

		try {

			// 创建 HttpClient 对象
			client = new DefaultHttpClient();

			// 设置超时
			client.getParams().setIntParameter(
					CoreConnectionPNames.SO_TIMEOUT, 10000);
			client.getParams().setIntParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			// A system property, so it applies to the whole process and not just to this client.
			System.setProperty("sun.net.client.defaultConnectTimeout",
					String.valueOf(10 * 1000));

			// 初始化 GET 请求
			request = new HttpGet(urlStr);

			// 发送请求
			response = client.execute(request);
			result = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			// Every exception is swallowed here, so callers see only a null result.
			LogUtil.log("error:" + e.getMessage());
		} finally {
			if (client != null) {
				// Runs on success and on failure, releasing this call's connections.
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Gives false when there is no active network.
		return cm.getActiveNetworkInfo() != null ? cm
				.getActiveNetworkInfo().isAvailable() : false;
	}
}

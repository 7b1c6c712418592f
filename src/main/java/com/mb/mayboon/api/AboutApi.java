/*
 * Fetches about-section content from the server through the shared ApiClient instance: the latest
 * version info for an app type, and two text entries chosen by a fixed id of 1 or 2. Each method
 * builds a parameter map whose urlsuffixname and actionname keys pick the endpoint, sends it with
 * requestDataWithParams and reads the Body field of the response. None of them returns null:
 * failures fall back to an empty map or to a fixed default text.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutApi
{

    /**
     * Returns the Body parsed as a JSON object, or a new empty map when there is no response or
     * the Body does not yield a map, so callers can read keys without a null check.
     */
    public static Map<String, String> getLatestVersion(String token, int apkTypeId)
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "v14lastversion";
        String urlPrefix = "about";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("bizsn", token);
        params.put("apkTypeId", apkTypeId + "");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        Map<String, String> data = null;
        if (response != null)
        {
            data = JsonUtil.parseJsonObject(response.get("Body"));
            if (data != null)
            {
                return data;
            }
        }
        data = new HashMap<String, String>();
        return data;
    }

    public static String getAboutUs()
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "about";
        String urlPrefix = "about";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("id", "1");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        String content = "暂无相关信息";
        if (response != null)
        {
            // The Body is read as an array and only its first element's content is used; an empty
            // or unparsable Body keeps the default text.
            List<Map<String, String>> data = JsonUtil.parseJsonArray(response.get("Body"));
            if (data != null && !data.isEmpty())
            {
                // The first element's content is returned with a single leading space added;
                // getServiceTerms returns its content without one.
                content = " " + data.get(0).get("content");
            }
        }
        return content;
    }

    public static String getServiceTerms()
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "about";
        String urlPrefix = "about";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("id", "2");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        String content = "暂无服务条款";
        if (response != null)
        {
            List<Map<String, String>> data = JsonUtil.parseJsonArray(response.get("Body"));
            if (data != null && !data.isEmpty())
            {
                content = data.get(0).get("content");
            }
        }
        return content;
    }

}

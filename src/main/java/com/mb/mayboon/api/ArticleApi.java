/*
 * Requests article data from the specialzoon endpoint group through ApiClient: a page of articles
 * published to a topic, and a single article by id. The list call sends the paginator's page size
 * and current page, then writes the server's RecordCount back into the same paginator, so the
 * caller's object both drives and records paging. Both calls return an empty collection instead of
 * null on failure.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleApi
{

    public static List<Map<String, String>> getArticles(int topicId, Paginator paginator)
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "articles";
        String urlPrefix = "specialzoon";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("publishto", topicId + "");
        params.put("PageSize", paginator.getPageSize() + "");
        params.put("PageIndex", paginator.getCurrentPage() + "");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        List<Map<String, String>> data = null;
        if (response != null)
        {
            // The total count is updated whenever a response arrives, even if the Body then fails
            // to yield a list.
            paginator.setTotalCount(DateUtil.toInteger(response.get("RecordCount")));
            data = JsonUtil.parseNestedList(response, "Body");
            if (data != null)
            {
                return data;
            }
        }
        data = new ArrayList<Map<String, String>>();
        return data;
    }

    public static Map<String, String> getArticle(int articleId)
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "article";
        String urlPrefix = "specialzoon";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("articleId", articleId + "");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        Map<String, String> data = null;
        if (response != null)
        {
            // Unlike getArticles, the Body here is parsed as a single object rather than a list.
            data = JsonUtil.parseJsonObject(response.get("Body"));
            if (data != null)
            {
                return data;
            }
        }
        data = new HashMap<String, String>();
        return data;

    }
}

/*
 * Reads question data from the specialzoon endpoints via ApiClient: pages of questions published
 * to a topic, pages of questions carrying a tag, and one question by id. The paged calls send the
 * caller Paginator's page size and current index and store the response's RecordCount back into
 * it. The single lookup parses Body as an object. All three return an empty collection rather than
 * null.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;
import com.mb.mayboon.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionApi
{

    public static List<Map<String, String>> getQuestions(int topicId, Paginator paginator)
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "questions";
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
            // RecordCount is stored before the Body is parsed, so the total changes even when the
            // Body yields no list.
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

    /**
     * Same request shape as getQuestions, with the tag id in a tagid key instead of publishto.
     */
    public static List<Map<String, String>> getQuestionsByTag(int tagId, Paginator paginator)
    {
    	Map<String, String> params = new HashMap<String, String>();
        String actionName = "questionsbytagid";
        String urlPrefix = "specialzoon";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("tagid", tagId + "");
        params.put("PageSize", paginator.getPageSize() + "");
        params.put("PageIndex", paginator.getCurrentPage() + "");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        List<Map<String, String>> data = null;
        if (response != null)
        {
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
    
    public static Map<String, String> getQuestion(int questionId)
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "question";
        String urlPrefix = "specialzoon";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("questionId", questionId + "");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        Map<String, String> data = null;
        // The raw response is logged before parsing, including when it is null.
        LogUtil.log("response:" + response);
        if (response != null)
        {
            data = JsonUtil.parseJsonObject(response.get("Body"));
            if (data != null)
            {
                return data;
            }
        }
        // A missing response or a Body that yields no map both end here, with a fresh empty map.
        data = new HashMap<String, String>();
        return data;

    }
}

/*
 * Queries disease data through ApiClient: a paged keyword search filtered by office and body part,
 * a detail lookup for a disease on behalf of a user, and a paged match of diseases against symptom
 * names. The two paged calls read their page size and index from the caller's Paginator and store
 * the response's RecordCount back into it. The list calls fall back to an empty list and the
 * detail call to an empty map, so none returns null.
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

public class DiseaseApi
{
    public static List<Map<String, String>> searchDiseases(String keyword, String officeId, String bodyPartId,
            Paginator p)
    {
        String urlPrefix = "disease";
        String actionName = "diseases";
        Map<String, String> params = new HashMap<String, String>();
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        // Null filters are replaced rather than sent: an empty keyword, and "0" for the office and
        // body part ids.
        params.put("KeyWord", keyword == null ? "" : keyword);
        params.put("OfficeId", officeId == null ? "0" : officeId);
        params.put("BodyPartId", bodyPartId == null ? "0" : bodyPartId);
        params.put("PageSize", p.getPageSize() + "");
        params.put("PageIndex", p.getCurrentPage() + "");
        Map<String, String> responseMap = ApiClient.getInstance().requestDataWithParams(params, null);
        List<Map<String, String>> list = null;
        if (responseMap != null)
        {
            p.setTotalCount(DateUtil.toInteger(responseMap.get("RecordCount")));
            list = JsonUtil.parseNestedList(responseMap, "Body");
            if (list != null)
            {
                return list;
            }
        }
        list = new ArrayList<Map<String, String>>();
        return list;
    }

    /**
     * Returns the whole response map, not a parsed Body; the request goes through requestData with
     * only an actionname and no urlsuffixname.
     */
    public static Map<String, String> getDiseaseDetail(int diseaseId, int userId)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("actionname", "SearchDisease");
        params.put("UserId", userId + "");
        params.put("DiseaseId", diseaseId + "");
        Map<String, String> responseMap = ApiClient.getInstance().requestData(params);
        if (responseMap == null)
        {
            responseMap = new HashMap<String, String>();
        }
        return responseMap;
    }

    public static List<Map<String, String>> matchDiseasesBySymptoms(String symptomNames, Paginator p)
    {
        String urlPrefix = "symptom";
        String actionName = "matchdisease";
        Map<String, String> params = new HashMap<String, String>();
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        // symptomNames is sent as given, with no null default.
        params.put("symptomnames", symptomNames);
        params.put("PageSize", p.getPageSize() + "");
        params.put("PageIndex", p.getCurrentPage() + "");
        Map<String, String> responseMap = ApiClient.getInstance().requestDataWithParams(params, null);
        List<Map<String, String>> list = null;
        LogUtil.log("repseonseMap:" + responseMap);
        if (responseMap != null)
        {
            // RecordCount is stored before the Body is parsed, so the total updates even when no
            // list results.
            p.setTotalCount(DateUtil.toInteger(responseMap.get("RecordCount")));
            list = JsonUtil.parseNestedList(responseMap, "Body");
            if (list != null)
            {
                return list;
            }
        }
        list = new ArrayList<Map<String, String>>();
        return list;
    }

}

/*
 * Wraps the drug endpoints of ApiClient: the category list, a paged search by keyword, category
 * and dosage form, a per-user drug detail, and the store price list for a drug. The category and
 * detail calls use requestData with only an actionname and read the response directly, while
 * search and prices send urlsuffixname drug through requestDataWithParams and read its Body. The
 * search writes RecordCount back into the caller's Paginator. Every method falls back to an empty
 * list or map rather than returning null.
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

public class DrugApi
{

    public static List<Map<String, String>> getDrugCategories()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("actionname", "GetDrugCategory");
        Map<String, String> responseMap = ApiClient.getInstance().requestData(params);
        // The categories sit under the DrugCategoryList key of the response itself, not inside a
        // Body.
        List<Map<String, String>> list = JsonUtil.parseNestedList(responseMap, "DrugCategoryList");
        LogUtil.log("list:" + list);
        if (list == null)
        {
            list = new ArrayList<Map<String, String>>();
        }
        return list;
    }

    public static List<Map<String, String>> searchDrugs(String keyword, String drugCategoryId, String dosageFormId,
            Paginator p)
    {
        String urlPrefix = "drug";
        String actionName = "drugs";
        Map<String, String> params = new HashMap<String, String>();
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        // Missing filters are sent as defaults: an empty keyword, and "0" for the category and
        // dosage form ids.
        params.put("KeyWord", keyword == null ? "" : keyword);
        params.put("drugCategoryId", drugCategoryId == null ? "0" : drugCategoryId);
        params.put("dosageFormId", dosageFormId == null ? "0" : dosageFormId);
        params.put("PageSize", p.getPageSize() + "");
        params.put("PageIndex", p.getCurrentPage() + "");
        Map<String, String> responseMap = ApiClient.getInstance().requestDataWithParams(params, null);
        List<Map<String, String>> list = null;
        LogUtil.log("responseMap:" + responseMap);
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

    public static Map<String, String> getDrugDetail(int drugId, int userId)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("actionname", "SearchDrug");
        params.put("UserId", userId + "");
        params.put("DrugId", drugId + "");
        // The whole response map is returned as the detail, not a parsed Body.
        Map<String, String> map = ApiClient.getInstance().requestData(params);
        LogUtil.log(".........................map:" + map);
        if (map == null)
        {
            map = new HashMap<String, String>();
        }
        return map;
    }

    public static List<Map<String, String>> getDrugPrices(int drugId)
    {

        List<Map<String, String>> data = null;
        Map<String, String> params = new HashMap<String, String>();
        String actionName = "drugprice";
        String urlPrefix = "drug";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        // The drug is identified by the id key here, whereas getDrugDetail sends DrugId.
        params.put("id", drugId + "");
        Map<String, String> response = ApiClient.getInstance().requestDataWithParams(params, null);
        if (response != null)
        {
            if (response != null)
            {
                // The price rows are taken from the storeandpricelist entry of the object parsed
                // from Body; if no list results, the empty list below is returned.
                Map<String, String> dataMap = JsonUtil.parseJsonObject(response.get("Body"));
                data = JsonUtil.parseNestedList(dataMap, "storeandpricelist");
            }
            if (data != null)
            {
                return data;
            }
        }
        data = new ArrayList<Map<String, String>>();
        return data;
    }

}

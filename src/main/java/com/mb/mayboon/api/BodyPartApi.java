/*
 * Loads the body-part list by sending only an actionname through ApiClient.requestData and reading
 * the nested BodyPartList entry of the response, returning an empty list when that yields null.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyPartApi
{

    public static List<Map<String, String>> getBodyParts()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("actionname", "GetBodyPart");
        Map<String, String> responseMap = ApiClient.getInstance().requestData(params);
        List<Map<String, String>> list = JsonUtil.parseNestedList(responseMap, "BodyPartList");
        if (list == null)
        {
            list = new ArrayList<Map<String, String>>();
        }
        return list;
    }

}

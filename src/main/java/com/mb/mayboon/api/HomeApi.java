/*
 * Builds two mixed feeds from the specialzoon endpoints via ApiClient: a paged home page for a
 * topic, and a location-based recommendation of hospitals and doctors. Each call parses the
 * response Body as an object holding several lists, tags every item with an InfoTypeId code from
 * ArticleType so the caller can tell the kinds apart, and merges the lists round-robin into one
 * list. The merge drains the parsed lists with remove(0) and adds the tag to the item maps
 * themselves. A null response yields an empty list.
 */
package com.mb.mayboon.api;

import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;
import com.mb.mayboon.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeApi
{

    /**
     * Writes RecordCount into the paginator, then returns articles, questions, test subjects and
     * videos interleaved in that order within each round.
     */
    public static List<Map<String, String>> getHomepage(int topicId, Paginator paginator)
    {

        Map<String, String> params = new HashMap<String, String>();
        String actionName = "homepage";
        String urlPrefix = "specialzoon";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("publishto", topicId + "");
        params.put("PageSize", paginator.getPageSize() + "");
        params.put("PageIndex", paginator.getCurrentPage() + "");
        Map<String, String> responseMap = ApiClient.getInstance().requestDataWithParams(params, null);
        LogUtil.log("responseMap:" + responseMap);
        List<Map<String, String>> data = null;
        if (responseMap != null)
        {
            paginator.setTotalCount(DateUtil.toInteger(responseMap.get("RecordCount")));

            Map<String, String> dataMap = JsonUtil.parseJsonObject(responseMap.get("Body"));
            List<Map<String, String>> articles = JsonUtil.parseNestedList(dataMap, "Articles");
            List<Map<String, String>> questions = JsonUtil.parseNestedList(dataMap, "Questions");
            List<Map<String, String>> testSubjects = JsonUtil.parseNestedList(dataMap, "TestSubjects");
            List<Map<String, String>> videos = JsonUtil.parseNestedList(dataMap, "Videos");

            data = new ArrayList<Map<String, String>>();

            // count is the total number of items across the four lists, treating a null list as
            // empty; the loop below ends once that many have been moved.
            int count = 0;
            if (articles != null)
            {
                count += articles.size();
            }
            if (questions != null)
            {
                count += questions.size();
            }
            if (testSubjects != null)
            {
                count += testSubjects.size();
            }
            if (videos != null)
            {
                count += videos.size();
            }

            // Interleave the categories, taking one item of each per round
            for (int i = 0; i < count;)
            {
                // Each round takes the head of every non-empty list, so i rises by at least one
                // per round while items remain, and count equals the items available, which is
                // what lets the loop end. For example, 3 articles, 1 question, 0 tests and 2
                // videos give count 6 and the order article, question, video, article, video,
                // article.
                if (articles != null && articles.size() > 0)
                {
                    Map<String, String> map = articles.get(0);
                    // The code is turned into a string because the item maps hold only strings.
                    map.put("InfoTypeId", ArticleType.Article.getCode() + "");
                    data.add(map);
                    articles.remove(0);
                    i++;
                }
                if (questions != null && questions.size() > 0)
                {
                    Map<String, String> map = questions.get(0);
                    map.put("InfoTypeId", ArticleType.ASK.getCode() + "");
                    data.add(map);
                    questions.remove(0);
                    i++;
                }
                if (testSubjects != null && testSubjects.size() > 0)
                {
                    Map<String, String> map = testSubjects.get(0);
                    map.put("InfoTypeId", ArticleType.TEST.getCode() + "");
                    data.add(map);
                    testSubjects.remove(0);
                    i++;
                }
                if (videos != null && videos.size() > 0)
                {
                    Map<String, String> map = videos.get(0);
                    map.put("InfoTypeId", ArticleType.Video.getCode() + "");
                    data.add(map);
                    videos.remove(0);
                    i++;
                }
            }
        }
        else
        {
            data = new ArrayList<Map<String, String>>();
        }

        return data;
    }

    /**
     * Latitude and longitude are sent as text; a null Double becomes the string "null" by
     * concatenation.
     */
    public static List<Map<String, String>> getCommunityRecommend(Double latitude, Double longitude)
    {

        LogUtil.log("getCommunityRecommendData...lat:" + latitude + ", lng:" + longitude);
        Map<String, String> params = new HashMap<String, String>();
        String actionName = "relationinfo";
        String urlPrefix = "specialzoon";
        params.put("urlsuffixname", urlPrefix);
        params.put("actionname", actionName);
        params.put("lat", latitude + "");
        params.put("lng", longitude + "");
        Map<String, String> responseMap = ApiClient.getInstance().requestDataWithParams(params, null);
        LogUtil.log("responseMap:" + responseMap);
        List<Map<String, String>> data = null;
        // No paging is involved here; the whole Body is merged at once.
        if (responseMap != null)
        {

            Map<String, String> dataMap = JsonUtil.parseJsonObject(responseMap.get("Body"));
            List<Map<String, String>> hospitals = JsonUtil.parseNestedList(dataMap, "Hospitals");
            List<Map<String, String>> doctors = JsonUtil.parseNestedList(dataMap, "Doctors");

            data = new ArrayList<Map<String, String>>();

            // Same counting as in getHomepage, over hospitals and doctors only.
            int count = 0;
            if (hospitals != null)
            {
                count += hospitals.size();
            }
            if (doctors != null)
            {
                count += doctors.size();
            }

            // Alternate hospitals and doctors
            for (int i = 0; i < count;)
            {
                // Each round emits one hospital then one doctor while both last, and the rest of
                // the longer list then follows one item per round; 3 hospitals and 1 doctor give
                // hospital, doctor, hospital, hospital.
                if (hospitals != null && hospitals.size() > 0)
                {
                    Map<String, String> map = hospitals.get(0);
                    map.put("InfoTypeId", ArticleType.HOSPITAL.getCode() + "");
                    data.add(map);
                    hospitals.remove(0);
                    i++;
                }
                if (doctors != null && doctors.size() > 0)
                {
                    Map<String, String> map = doctors.get(0);
                    map.put("InfoTypeId", ArticleType.DOCTOR.getCode() + "");
                    data.add(map);
                    doctors.remove(0);
                    i++;
                }
            }
        }
        else
        {
            data = new ArrayList<Map<String, String>>();
        }

        return data;
    }
}

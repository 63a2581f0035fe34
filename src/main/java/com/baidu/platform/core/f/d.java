/*
 * Parses suggestion-search responses into a SuggestionResult. The instance method runs the
 * inherited pre-check, then the static parser, and delivers the result to a_4.a either way. The
 * static parser maps the status code to an error. For status 0, the private helper turns each
 * object in the result array into a SuggestionInfo with name, city, district, uid and an optional
 * location.
 */
package com.baidu.platform.core.f;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建议检索结果解析类
 */
public class d extends com.baidu.platform.base.e {

    @Override
    public void a(String content) {

        SuggestionResult retResult = new SuggestionResult();
        boolean error = a(content, retResult, true);
        if (error) {
            a_4.a(retResult);
            return;
        }

        a(content, retResult);
        a_4.a(retResult);
    }

    /**
     * Fills result from raw JSON and always returns false, so callers read the outcome from
     * result.error. Status 1 becomes SEARCH_SERVER_INTERNAL_ERROR, 2 becomes SEARCH_OPTION_ERROR,
     * and any other non-zero value becomes RESULT_NOT_FOUND. A missing status reads as 0.
     */
    public static boolean a(String content, SuggestionResult result) {
        try {
            JSONObject json = new JSONObject(content);
            if (json != null) {
                switch (json.optInt("status")) {
                    case 0:
                        a(json, result);
                        break;
                    case 1:
                        result.error = SearchResult.ERRORNO.SEARCH_SERVER_INTERNAL_ERROR;
                        break;
                    case 2:
                        result.error = SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
                        break;
                    default:
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        return false;
    }

    private static boolean a(JSONObject json, SuggestionResult result) {

        if (json == null) {
            return false;
        }
        // NO_ERROR is set first and is downgraded only when the result array is absent or empty.
        result.error = SearchResult.ERRORNO.NO_ERROR;
        JSONArray array = json.optJSONArray("result");
        if (array == null || array.length() == 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return true;
        }
        ArrayList<SuggestionResult.SuggestionInfo> datas = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject singleResult = (JSONObject) array.opt(i);
            // Null slots are skipped, so the list can be shorter than the array, or empty if every
            // slot is null.
            if (singleResult == null)
                continue;
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            // optString returns an empty string for a missing key, so absent fields become empty
            // strings rather than staying unset.
            String key = singleResult.optString("name");
            if (key != null) {
                info.key = key;
            }
            String city = singleResult.optString("city");
            if (city != null) {
                info.city = city;
            }
            String district = singleResult.optString("district");
            if (district != null) {
                info.district = district;
            }
            String uid = singleResult.optString("uid");
            if (uid != null) {
                info.uid = uid;
            }

            JSONObject jsonPt = singleResult.optJSONObject("location");
            if (jsonPt != null) {
                // pt is left unset when location is absent; a missing lat or lng inside it becomes
                // NaN.
                info.pt = new LatLng(jsonPt.optDouble("lat"), jsonPt.optDouble("lng"));
            }
            datas.add(info);
        }
        result.setSuggestionInfo(datas);
        return true;
    }
}

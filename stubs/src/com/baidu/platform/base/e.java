// Stand-in for a Baidu Map SDK internal (com.baidu.platform.base.e): the base of the search result
// parsers, keeping the names the parsers in com/baidu/platform/core call; written from those callers.
package com.baidu.platform.base;

import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class e {
    /** Receives each parsed result. */
    protected SearchResultListener a_4;
    private SearchType type;

    /** Binds this parser to a request: its kind, and who receives the result. */
    public void a(SearchType type, SearchResultListener listener) {
        this.type = type;
        this.a_4 = listener;
    }

    /** The kind of request this parser answers. */
    protected SearchType a() {
        return type;
    }

    /**
     * The common check of a reply: true, with result.error set, when there is nothing to parse (no
     * reply, or, if mustBeObject, a reply that is not a JSON object).
     */
    protected boolean a(String json, SearchResult result, boolean mustBeObject) {
        if (json == null || json.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return true;
        }
        if (mustBeObject) {
            try {
                new JSONObject(json);
            } catch (JSONException ex) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return true;
            }
        }
        return false;
    }

    /** Parses a reply and hands the result to a_4. */
    public abstract void a(String json);
}

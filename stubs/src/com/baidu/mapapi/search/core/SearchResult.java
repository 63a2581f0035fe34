// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.core): the base of search results, with
// their error code; written from this project's callers.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, SEARCH_OPTION_ERROR, SEARCH_SERVER_INTERNAL_ERROR }

    public ERRORNO error;
}

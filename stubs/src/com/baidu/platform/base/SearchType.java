// Stand-in for a Baidu Map SDK internal (com.baidu.platform.base): the kind of search request a
// result parser answers; written from this project's callers (the parsers in com/baidu/platform/core).
package com.baidu.platform.base;

public enum SearchType {
    POI_DETAIL_SHARE, LOCATION_SEARCH_SHARE, ROUTE_PLAN_SHARE, SUGGESTION_SEARCH
}

// Stand-in for a Baidu Map SDK internal (com.baidu.platform.base): receives what a result parser
// made of a reply; written from this project's callers (the parsers in com/baidu/platform/core).
package com.baidu.platform.base;

import com.baidu.mapapi.search.core.SearchResult;

public interface SearchResultListener {
    void a(SearchResult result);
}

// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.share): a short share link result; written
// from this project's callers.
package com.baidu.mapapi.search.share;

import com.baidu.mapapi.search.core.SearchResult;

public class ShareUrlResult extends SearchResult {
    private String url;
    private int type;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}

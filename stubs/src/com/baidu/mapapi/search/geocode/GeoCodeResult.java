// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode): a geocoding (address to point)
// result; written from this project's callers.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

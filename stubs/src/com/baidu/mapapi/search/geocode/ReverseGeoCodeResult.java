// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode): a reverse geocoding result, the
// point asked about; written from this project's callers.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}

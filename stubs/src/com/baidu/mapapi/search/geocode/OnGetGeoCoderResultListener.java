// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode): receives geocoder results;
// written from this project's callers.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}

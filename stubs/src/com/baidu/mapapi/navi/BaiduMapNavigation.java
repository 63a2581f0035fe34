// Stand-in for the Baidu Map SDK (com.baidu.mapapi.navi): hands a navigation request to the map app
// through a baidumap://map/direction intent; written from this project's callers.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {

    /** Starts the map app's route to the end point (from the start point, if given). */
    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        if (option == null || option.endPoint == null) {
            throw new BaiduMapAppNotSupportNaviException("no end point");
        }
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (option.startPoint != null) {
            uri.append("origin=").append(point(option.startPoint)).append('&');
        }
        uri.append("destination=").append(point(option.endPoint)).append("&coord_type=bd09ll&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("no map app to navigate");
        }
    }

    private static String point(LatLng latLng) {
        return latLng.latitude + "," + latLng.longitude;
    }
}

// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): makes marker images; written from this
// project's callers.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}

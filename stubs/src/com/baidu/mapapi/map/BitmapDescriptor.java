// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a marker image; here it keeps the view it
// was made from. Written from this project's callers.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}

// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a change of centre and/or zoom level;
// written from this project's callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    /** Null keeps the centre. */
    final LatLng target;
    /** NaN keeps the zoom level. */
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

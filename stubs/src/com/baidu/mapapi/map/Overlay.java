// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a thing shown on a map (a marker or a
// circle); written from this project's callers.
package com.baidu.mapapi.map;

public class Overlay {
    private final OverlayOptions options;
    BaiduMap map;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
        }
    }
}

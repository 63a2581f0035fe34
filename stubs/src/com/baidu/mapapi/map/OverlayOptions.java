// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): what to add to a map as an overlay;
// written from this project's callers.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** The overlay these options describe. */
    abstract Overlay newOverlay();
}

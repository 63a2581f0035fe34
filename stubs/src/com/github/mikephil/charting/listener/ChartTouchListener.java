// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): the kinds of chart gestures; written
// from this project's callers.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }
}

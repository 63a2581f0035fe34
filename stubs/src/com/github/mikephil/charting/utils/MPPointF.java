// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): a point of two floats; written from
// this project's callers.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

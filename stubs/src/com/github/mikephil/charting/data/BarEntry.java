// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): one bar; written from this project's
// callers.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}

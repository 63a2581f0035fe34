// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): one pie slice (its value, and any data
// the caller attaches); written from this project's callers.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }
}

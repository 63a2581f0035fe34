// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): told when a value is highlighted or the
// highlight is cleared; written from this project's callers.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}

// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): formats axis labels; written from this
// project's callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);

    int getDecimalDigits();
}

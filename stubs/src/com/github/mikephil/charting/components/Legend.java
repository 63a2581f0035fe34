// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): the chart's legend; written from this
// project's callers.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

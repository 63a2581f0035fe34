// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): the data sets of a bar chart and the
// bar width; written from this project's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** In x units. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** The x width of one group: a bar and its space per data set, plus the group's space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (barWidth + barSpace) + groupSpace;
    }
}

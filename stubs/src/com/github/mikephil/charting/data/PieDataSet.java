// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): a pie chart's data set and its slice
// settings; written from this project's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Keeps slice and value-line settings.
 */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private float selectionShift = 18f;
    private float sliceSpace;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart2Length = 0.4f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    /**
     * MPAndroidChart clamps this to 0-20 dp and stores pixels; here it is kept as given.
     */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public void setValueLinePart1OffsetPercentage(float percentage) {
        valueLinePart1OffsetPercentage = percentage;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }
}

// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): a y axis (left or right); written from
// this project's callers.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpacePercentTop = 10f;
    private boolean mDrawTopYLabelEntry = true;

    public YAxis(AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    /** Percent of the range left free above the top value. */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    /** Old name of setAxisMinimum. */
    @Deprecated
    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    /** Old way to make the axis start at 0 (true) or at the data minimum (false). */
    @Deprecated
    public void setStartAtZero(boolean startAtZero) {
        setAxisMinimum(startAtZero ? 0f : Float.NaN);
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }
}

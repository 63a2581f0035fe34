// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): the data set of a pie chart; written
// from this project's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {

    public PieData(IPieDataSet dataSet) {
        super();
        addDataSet(dataSet);
    }
}

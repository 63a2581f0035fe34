// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): a line chart data set; written from
// this project's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}

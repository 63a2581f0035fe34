/*
 * A chart popup for MPAndroidChart line charts that lists several named values for the touched
 * point. refreshContent reads a List of DataItem from the entry's data and writes one line per
 * item into a single text view. getOffset centers the popup horizontally above the point.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.cloudenergy.lib.R;

import java.util.List;

public class LineChartMarkerView extends MarkerView {
    private TextView contentView;

    /**
     * Holds the strings for one line, shown as "name:value unit"; an empty value is replaced by
     * the name and a fixed missing-data text.
     */
    public static class DataItem {
        private String name;
        private String unit;
        private String value;

        public DataItem(String name, String value, String unit) {
            this.name = name;
            this.unit = unit;
            this.value = value;
        }
    }

    public LineChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.contentView = (TextView) findViewById(R.id.tv_one);
    }

    @Override
    public MPPointF getOffset() {
        // Negative half the width centers the popup on the point, and negative height puts its
        // bottom edge there; a 120x60 marker gives (-60, -60).
        return new MPPointF((float) (-(getWidth() / 2)), (float) (-getHeight()));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String realContent = "";
        List<DataItem> dataList = (List) e.getData();
        // When the entry has no data, the previous text stays but the view is still made visible
        // below.
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                DataItem dataItem = (DataItem) dataList.get(i);
                if (StringUtils.isEmpty(dataItem.value)) {
                    realContent = realContent + String.format("%s:数据缺失", new Object[]{dataItem.name});
                } else {
                    realContent = realContent + String.format("%s:%s %s", new Object[]{dataItem.name, dataItem.value, dataItem.unit});
                }
                // Lines are joined with CRLF and nothing follows the last item, so two items give
                // "A:1 kW\r\nB:2 kW".
                if (i != dataList.size() - 1) {
                    realContent = realContent + "\r\n";
                }
            }
            this.contentView.setText(realContent);
        }
        this.contentView.setVisibility(View.VISIBLE);
        super.refreshContent(e, highlight);
    }
}

/*
 * A chart popup for pie slices that shows one line built from a PieItem attached as the entry's
 * data. The marker hides itself when the entry has no data, and getOffset centers it above the
 * touched point.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.raldarix.cloudenergy.lib.R;

public class PieChartMarkerView extends MarkerView {
    private TextView contentView;

    public static class PieItem {
        private String label;
        private String percent;
        private String unit;
        private String value;

        public PieItem(String label, String value, String percent, String unit) {
            this.percent = percent;
            this.label = label;
            this.unit = unit;
            this.value = value;
        }
    }

    public PieChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.contentView = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF((float) (-(getWidth() / 2)), (float) (-getHeight()));
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // Delegates unchanged to MarkerView, so the offset used for placement comes from its
        // logic.
        return super.getOffsetForDrawingAtPoint(posX, posY);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        if (data != null) {
            // Any non-null data must be a PieItem, or this cast throws ClassCastException.
            PieItem dataItem = (PieItem) data;
            setVisibility(View.VISIBLE);
            // Value and unit are joined without a space: label Coal, value 12.5, unit kWh and
            // percent 30% give "Coal:12.5kWh(30%)".
            this.contentView.setText(String.format("%s:%s%s(%s)", new Object[]{dataItem.label, dataItem.value, dataItem.unit, dataItem.percent}));
        } else {
            setVisibility(View.GONE);
        }
        super.refreshContent(e, highlight);
    }
}

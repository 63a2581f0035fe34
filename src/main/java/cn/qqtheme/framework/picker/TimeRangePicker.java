/*
 * Shows two wheels listing the 24 whole hours, separated by a "--" label, and hands the chosen
 * start and end texts to a listener on submit. Each wheel's listener writes its item into
 * startTime or endTime, and onSubmit reads those fields and then returns the base class result.
 * The start and end times are not checked against each other.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间范围选取器
 *
 */

public class TimeRangePicker extends WheelPicker {
    private OnTimeRangeSelectedListener listener;
    /**
     * Built on first use and then reused, so both wheels get the same list.
     */
    private List<String> items;
    /**
     * Both stay null until the matching wheel's listener reports a selection.
     */
    private String startTime;
    private String endTime;

    public TimeRangePicker(Activity activity) {
        super(activity);
    }

    private List<String> getItems() {
        if (items == null) {
            items = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                // Entries run from "00:00" for 0 to "23:00" for 23.
                items.add(String.format("%02d:00", i));
            }
        }
        return items;
    }

    public OnTimeRangeSelectedListener getListener() {
        return listener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        WheelView startWV = new WheelView(activity);
        WheelView endWV = new WheelView(activity);
        TextView tv = new TextView(activity);
        tv.setText("--");
        layout.addView(startWV);
        layout.addView(tv);
        layout.addView(endWV);
        startWV.setItems(getItems());
        endWV.setItems(getItems());
        startWV.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                startTime = item;
            }
        });
        endWV.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                endTime = item;
            }
        });
        return layout;
    }

    @Override
    protected boolean onSubmit() {
        if (listener != null) {
            // Called before the base class submit, and the times can still be null if a wheel
            // never reported a selection.
            listener.onTimeRangeSelected(startTime, endTime);
        }
        return super.onSubmit();
    }

    public void setListener(OnTimeRangeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeRangeSelectedListener {
        void onTimeRangeSelected(String startTime, String endTime);
    }
}

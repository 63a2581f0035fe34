/*
 * Holds a year range, preselection, offset and listener, and each show builds a fresh AlertDialog
 * of five NumberPickers. Wheels are ordered year, month, day, hour, minute, the same order as
 * selected and ranges. On confirm the day is capped to the chosen month's length and every part is
 * formatted before the listener is called.
 */
package com.raldarix.cloudenergy.widgets.picker.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.raldarix.cloudenergy.widgets.picker.core.date.OnDateSelectListener;

import java.util.Calendar;

/**
 * Bottom dialog with year, month, day, hour and minute wheels (the one mode used, 3: date with
 * 24-hour time); "确定" reports the choice.
 */
public class DateTimePicker {
    private FragmentActivity activity;
    private int mode;
    private int startYear = 2000;
    /**
     * Evaluated once at construction, so the default range ends at the current year.
     */
    private int endYear = Calendar.getInstance().get(Calendar.YEAR);
    private int offset;
    /**
     * Indexed like the wheels; by default the current year, 1 January, 00:00.
     */
    private int[] selected = {endYear, 1, 1, 0, 0};
    private OnDateSelectListener listener;

    public DateTimePicker(FragmentActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected = new int[]{year, month, day, hour, minute};
    }

    public void setOnDateTimePickListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
        final NumberPicker[] wheels = new NumberPicker[5];
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(activity);
            wheels[i].setMinValue(ranges[i][0]);
            wheels[i].setMaxValue(ranges[i][1]);
            // The preselection is clamped into the wheel's range, e.g. a selected hour of 30
            // starts the hour wheel at 23.
            wheels[i].setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], selected[i])));
            layout.addView(wheels[i]);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar calendar = Calendar.getInstance();
                        // Day 1 keeps the set from rolling into the next month while the month's
                        // length is read; Calendar months are 0-based, hence the minus 1.
                        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                        // The day wheel always runs to 31, so the day is capped here, e.g. 31 in
                        // month 4 becomes 30.
                        int day = Math.min(wheels[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                        if (listener != null) {
                            listener.onDateSelect(String.valueOf(wheels[0].getValue()), two(wheels[1].getValue()),
                                    two(day), two(wheels[3].getValue()), two(wheels[4].getValue()));
                        }
                    }
                })
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // With BOTTOM gravity, y is the distance in pixels from the bottom edge, so offset lifts
        // the dialog.
        dialog.getWindow().getAttributes().y = offset;
        dialog.show();
    }

    private static String two(int value) {
        // Zero-pads to at least two digits, e.g. 5 gives "05"; the year skips this and goes
        // through String.valueOf.
        return String.format("%02d", value);
    }
}

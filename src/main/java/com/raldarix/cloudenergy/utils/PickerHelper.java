/*
 * Shows two picker dialogs: a single-column option list and a date-time picker. Each is given a
 * small vertical offset, a preselected entry and the caller's listener before show is called.
 */
package com.raldarix.cloudenergy.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.raldarix.cloudenergy.widgets.picker.core.date.OnDateSelectListener;
import com.raldarix.cloudenergy.widgets.picker.core.option.OnPickListener;
import com.raldarix.cloudenergy.widgets.picker.view.DateTimePicker;
import com.raldarix.cloudenergy.widgets.picker.view.OptionPicker;

import cn.qqtheme.framework.util.ScreenUtils;

import java.util.ArrayList;

public class PickerHelper {

    public static void showListPicker(Activity activity, ArrayList<String> items,
                                      int selectItem, OnPickListener listener) {
        OptionPicker picker = new OptionPicker(activity, items);
        // The offsets differ: 5 dp through DensityUtils here and 4 dp through ScreenUtils in the
        // date picker.
        int yOffset = DensityUtils.dp2px(activity, 5);
        picker.setOffset(yOffset);
        // selectItem is an index into items.
        picker.setSelectedIndex(selectItem);
        picker.setOnOptionPickListener(listener);
        picker.show();
    }

    public static void showDatePicker(FragmentActivity activity, int year,
                                      int month, int minDay, int day, int hour, int minute ,OnDateSelectListener listener) {
        DateTimePicker datePicker = new DateTimePicker(activity, 3);
        // Years run from 2000 up to the given year, so the preselected year is also the last one
        // that can be chosen.
        datePicker.setRange(2000, year);

        int yOffset = (int) ScreenUtils.dp2px(activity, 4);
        datePicker.setOffset(yOffset);
        datePicker.setSelectedItem(year, month, day, hour, minute);
        datePicker.setOnDateTimePickListener(listener);
        datePicker.show();
    }
}

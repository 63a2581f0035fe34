/*
 * Shows two pickers on an Activity: a DateRangeDialog set to today's date, and a WheelView list
 * inside an AlertDialog at the bottom of the screen. Results reach the caller only through the
 * listeners passed in. The wheel dialog ignores the back key and outside taps, so it closes only
 * through its Cancel and Done views, each of which calls its listener before dismissing.
 */
package com.raldarix.yundiangong.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldarix.yundiangong.listener.OnCancelListener;
import com.raldarix.yundiangong.listener.OnItemSelectListener;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.ImageUtils;
import com.raldarix.yundiangong.view.DateRangeDialog;
import com.raldarix.yundiangong.view.WheelView;

import java.util.Calendar;
import java.util.List;

public class PickerDialogHelper {


    /**
     * Seeds the dialog with the current year, the Calendar.MONTH value (zero-based, so March is 2)
     * and the day of the month. The 0 and true arguments are passed to DateRangeDialog unchanged.
     */
    public static void showDatePicker(final Activity activity, DateRangeDialog.DateRangeListener listener,
                                      final OnCancelListener cancelListener) {

        Calendar calendar = Calendar.getInstance();
        new DateRangeDialog(activity, "选择日期"
                , 0
                , listener
                , cancelListener
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DATE)
                , true).show();
    }


    /**
     * Each button calls its listener without a null check, so both selectListener and
     * cancelListener must be non-null. Cancel always reports an empty string with index 0.
     */
    public static void showWheelPicker(final Activity activity, final List<String> list,
                                       final OnItemSelectListener selectListener,
                                       final OnItemSelectListener cancelListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_wheel_dialog, null);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvDone = (TextView) view.findViewById(R.id.tvDone);

        wheelView.setDivideLineColor(activity.getResources().getColor(R.color.font_color_70));
        wheelView.setTextFocusColor(activity.getResources().getColor(R.color.font_color_00));
        wheelView.setTextOutsideColor(activity.getResources().getColor(R.color.font_color_a0));
        wheelView.setTextSize(18);
        wheelView.setOffset(2);
        wheelView.setTextPadding(0,
                ImageUtils.dipToPx(activity, 5.0F),
                0,
                ImageUtils.dipToPx(activity, 5.0F));

        wheelView.setItems(list);
        // The first selection is index 2 for lists of three or more items, otherwise the last
        // item. A list of 2 selects 1, a list of 1 selects 0, and an empty list passes -1 to
        // setSeletion.
        if (list.size() < 3) {
            wheelView.setSeletion(list.size() - 1);
        } else {
            wheelView.setSeletion(2);
        }

        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.ActionSheetDialogStyle).create();

        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // show() runs before setLayout and setContentView. Afterwards the width is set to
        // ImageUtils' screen width, the height wraps the content, and the inflated wheel view
        // becomes the dialog's content.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setLayout(ImageUtils.getScreenWidth(activity), LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(view);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onItemClick("", 0);
                dialog.dismiss();
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSeletedIndex is read twice at tap time, once to look up the item and once for
                // the index argument, so the two values match the wheel's position when Done is
                // tapped.
                selectListener.onItemClick(list.get(wheelView.getSeletedIndex()), wheelView.getSeletedIndex());
                dialog.dismiss();
            }
        });

    }

}

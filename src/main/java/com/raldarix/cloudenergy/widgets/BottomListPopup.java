/*
 * Builds a focusable PopupWindow whose vertical content holds the title at index 0 and, below it,
 * rows rebuilt on every showAtBottom from the current labels, values and selected value. The
 * setters only store state, which the rows read when shown; a tap stores the tapped value as
 * selected so the next show highlights it.
 */
package com.raldarix.cloudenergy.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup at the bottom of the screen: a title and one row per label. Tapping a row reports its
 * label and value and closes the popup; the selected value's row is highlighted.
 */
public class BottomListPopup {

    public interface OnItemSelectedListener {
        void onItemSelected(String label, String value);
    }

    private Activity activity;
    private PopupWindow popupWindow;
    private LinearLayout content;
    /**
     * Empty by default, so a show before setItems gives only the title; values are paired with
     * labels by index and need at least as many entries.
     */
    private String[] labels = new String[0];
    private String[] values = new String[0];
    private String selectedValue;
    private OnItemSelectedListener listener;

    public BottomListPopup(Activity activity, String title, int width, int height) {
        this.activity = activity;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so it looks smaller on dense screens.
        titleView.setPadding(0, 24, 0, 24);
        content.addView(titleView);
        popupWindow = new PopupWindow(content, width, height, true);
        // The transparent background drawable is what lets the focusable popup close on an outside
        // touch or back press on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItems(String[] labels, String[] values) {
        this.labels = labels;
        this.values = values;
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
    }

    public void setItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void showAtBottom(View anchor) {
        // Removes the previous rows but keeps child 0, the title.
        while (content.getChildCount() > 1) {
            content.removeViewAt(1);
        }
        for (int i = 0; i < labels.length; i++) {
            final String label = labels[i];
            final String value = values[i];
            TextView row = new TextView(activity);
            row.setText(label);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 20, 0, 20);
            // Highlight is by value, not label, e.g. values {"1","2"} with selected "2" colours
            // the second row.
            row.setTextColor(value.equals(selectedValue) ? Color.parseColor("#19B7F2") : Color.DKGRAY);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before dismissing so a later show highlights this row; the listener
                    // runs after the popup is closed.
                    selectedValue = value;
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onItemSelected(label, value);
                    }
                }
            });
            content.addView(row);
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}

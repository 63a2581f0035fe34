/*
 * Shows the picker as a single-choice AlertDialog pinned to the bottom of the screen. The
 * constructor and setters only store values, and show() reads them once when it builds the dialog,
 * so any setter called after show() has no effect on the dialog already showing. A tap closes the
 * dialog and reports the row's index and its text to the listener.
 */
package com.raldarix.cloudenergy.widgets.picker.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;

import com.raldarix.cloudenergy.widgets.picker.core.option.OnPickListener;

import java.util.ArrayList;

/**
 * Bottom dialog listing the options; tapping one reports it and closes the dialog.
 */
public class OptionPicker {
    private Activity activity;
    private ArrayList<String> items;
    /**
     * Distance in pixels from the bottom edge. With Gravity.BOTTOM, the window's y attribute
     * counts upward from that edge.
     */
    private int offset;
    /**
     * Passed as the checked row. The default 0 marks the first item, and AlertDialog treats -1 as
     * no row checked.
     */
    private int selectedIndex;
    private OnPickListener listener;

    public OptionPicker(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnOptionPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items.toArray(new String[0]), selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the listener runs, so it is gone whatever the
                        // listener does next.
                        dialog.dismiss();
                        if (listener != null) {
                            // which indexes items directly, because the array shown was built from
                            // this list in the same order.
                            listener.onPick(which, items.get(which));
                        }
                    }
                })
                .create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().y = offset;
        dialog.show();
    }
}

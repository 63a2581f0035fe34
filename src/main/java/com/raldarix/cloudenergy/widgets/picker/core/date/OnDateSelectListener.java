package com.raldarix.cloudenergy.widgets.picker.core.date;

/**
 * Told the chosen date and time, each part as two-digit text (year as four digits).
 */
public interface OnDateSelectListener {
    void onDateSelect(String year, String month, String day, String hour, String minute);
}

// Stand-in for AndroidPicker (cn.qqtheme.framework) picker.DatePicker: a year/month/day picker within
// an inclusive date range; written from this project's callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.util.DateUtils;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2030, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnDatePickListener onDatePickListener;
    private WheelView monthView;
    private WheelView dayView;

    /** Only YEAR_MONTH_DAY is made. */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        WheelView yearView = newWheel(layout);
        monthView = newWheel(layout);
        dayView = newWheel(layout);
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
        yearView.setItems(years, selectedYear - startYear);
        fillMonths();
        yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                if (index >= 0) {
                    selectedYear = DateUtils.trimZero(item);
                    fillMonths();
                }
            }
        });
        monthView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                if (index >= 0) {
                    selectedMonth = DateUtils.trimZero(item);
                    fillDays();
                }
            }
        });
        dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                if (index >= 0) {
                    selectedDay = DateUtils.trimZero(item);
                }
            }
        });
        return layout;
    }

    private WheelView newWheel(LinearLayout layout) {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setLineVisible(lineVisible);
        wheel.setLineColor(lineColor);
        wheel.setOffset(offset);
        layout.addView(wheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    /** Months of the selected year within the range; the selected month is kept or clamped. */
    private void fillMonths() {
        selectedYear = Math.max(startYear, Math.min(selectedYear, endYear));
        int first = selectedYear == startYear ? startMonth : 1;
        int last = selectedYear == endYear ? endMonth : 12;
        selectedMonth = Math.max(first, Math.min(selectedMonth, last));
        monthView.setItems(numbers(first, last), selectedMonth - first);
        fillDays();
    }

    /** Days of the selected month within the range; the selected day is kept or clamped. */
    private void fillDays() {
        int first = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int last = selectedYear == endYear && selectedMonth == endMonth ? endDay : DateUtils.calculateDaysInMonth(selectedYear, selectedMonth);
        selectedDay = Math.max(first, Math.min(selectedDay, last));
        dayView.setItems(numbers(first, last), selectedDay - first);
    }

    private static List<String> numbers(int first, int last) {
        List<String> list = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            list.add(DateUtils.fillZero(i));
        }
        return list;
    }

    @Override
    protected boolean onSubmit() {
        // Only a year-month-day listener is ever called, so any other OnDatePickListener hears
        // nothing on confirm; in AndroidPicker, year-month and month-day listeners get their own
        // callbacks in the matching modes.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(String.valueOf(selectedYear),
                    DateUtils.fillZero(selectedMonth), DateUtils.fillZero(selectedDay));
        }
        return true;
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}

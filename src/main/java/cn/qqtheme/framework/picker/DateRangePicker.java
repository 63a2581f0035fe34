/*
 * Builds two side-by-side groups of year, month and day wheels, the left group editing the range
 * start and the right group the range end, and reports both dates on submit. The inclusive bounds
 * startYear through endDay limit what the lists hold. When a wheel changes, changeYearData,
 * changeMonthData and changeDayData refill the shared years, months and days lists, cascading from
 * year to month to day. The selected fields hold real year, month and day values, so each wheel
 * position is derived by subtracting the first listed value. The mode hides the year or day wheel
 * and picks the listener interface that onSubmit casts to.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.qqtheme.framework.util.DateUtils;
import cn.qqtheme.framework.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期范围选取器
 *
 */

public class DateRangePicker extends WheelPicker {
    /**
     * Must implement the sub-interface that matches mode, because onSubmit casts it before
     * calling.
     */
    private OnDatePickListener onDatePickListener;
    /**
     * The start and end wheel groups both use these same three lists, and every rebuild clears and
     * refills them in place.
     */
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();
    private String yearLabel = "年";
    private String monthLabel = "月";
    private String dayLabel = "日";
    /**
     * Inclusive range bounds, defaulting to 2010-01-01 through 2020-12-31. startMonth only limits
     * months in startYear, and startDay only limits days in startYear's startMonth; endMonth and
     * endDay apply likewise to endYear.
     */
    private int startYear = 2010;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2020;
    private int endMonth = 12;
    private int endDay = 31;
    /**
     * Despite the Index suffix, these hold a year number, a month from 1 to 12 and a day from 1 to
     * 31. A year or month of 0 means no preset, and the wheel then starts at its first item.
     */
    private int selectedStartYearIndex = 0;
    private int selectedStartMonthIndex = 0;
    private int selectedStartDayIndex = 0;
    private int selectedEndYearIndex = 0;
    private int selectedEndMonthIndex = 0;
    private int selectedEndDayIndex = 0;
    /**
     * Chosen once through the constructor; the setters and addDatePicker branch on it.
     */
    @Mode
    private int mode = YEAR_MONTH_DAY;
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;

    /**
     * Lint restricts mode arguments to the three constants; SOURCE retention drops the annotation
     * from the compiled class.
     */
    @IntDef({YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {

    }

    /**
     * Defaults to showing all three wheels.
     */
    public DateRangePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DateRangePicker(Activity activity, @Mode int mode) {
        super(activity);
        this.mode = mode;
    }

    // 添加滚轮项
    @SuppressWarnings("unchecked")
    private void addDatePicker(LinearLayout layout, final boolean isStart) {
        // Called once for each side, and isStart picks which selected fields the wheels read and
        // write. All three wheels get the same text, line and offset styling and are added in
        // year, month, day order before any of them is hidden.
        final WheelView yearView = new WheelView(activity);
        yearView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        yearView.setTextSize(textSize);
        yearView.setTextColor(textColorNormal, textColorFocus);
        yearView.setLineVisible(lineVisible);
        yearView.setLineColor(lineColor);
        yearView.setOffset(offset);
        layout.addView(yearView);
        final WheelView monthView = new WheelView(activity);
        monthView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        monthView.setTextSize(textSize);
        monthView.setTextColor(textColorNormal, textColorFocus);
        monthView.setLineVisible(lineVisible);
        monthView.setLineColor(lineColor);
        monthView.setOffset(offset);
        layout.addView(monthView);
        final WheelView dayView = new WheelView(activity);
        dayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dayView.setTextSize(textSize);
        dayView.setTextColor(textColorNormal, textColorFocus);
        dayView.setLineVisible(lineVisible);
        dayView.setLineColor(lineColor);
        dayView.setOffset(offset);
        layout.addView(dayView);
        // The months list is empty only on the first call, which is for the start group. That call
        // seeds the lists from the current calendar year, not from any preset year, and the end
        // group skips the seeding.
        if (months.size() == 0) {
            int defaultSelectedYear = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
            changeYearData();
            changeMonthData(defaultSelectedYear, isStart);
            if (isStart) {
                changeDayData(defaultSelectedYear, selectedStartMonthIndex, isStart);
            } else {
                changeDayData(defaultSelectedYear, selectedEndMonthIndex, isStart);
            }
        }
        // GONE hides the wheel and frees its space, but its lists and stored values remain.
        if (mode == YEAR_MONTH) {
            dayView.setVisibility(View.GONE);
        } else if (mode == MONTH_DAY) {
            yearView.setVisibility(View.GONE);
        }

        // In MONTH_DAY the year wheel gets no items or listener, so the selected year stays at its
        // preset value and later month and day rebuilds use that value.
        if (mode != MONTH_DAY) {
            changeYearData();
            if (isStart) {
                // With no preset year, the wheel starts at its first item. Otherwise the position
                // is the distance from startYear, so with startYear 2010, 2015 maps to position 5.
                if (selectedStartYearIndex == 0) {
                    yearView.setItems(years);
                } else {
                    yearView.setItems(years, Math.abs(selectedStartYearIndex - startYear));
                }
            } else {
                if (selectedEndYearIndex == 0) {
                    yearView.setItems(years);
                } else {
                    yearView.setItems(years, Math.abs(selectedEndYearIndex - startYear));
                }
            }
            yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    // A negative index carries no usable item, so it is ignored.
                    if (index < 0) {
                        return;
                    }
                    if (isStart) {
                        // The year is stored before the rebuilds because changeMonthData reads the
                        // selected year to work out the month position. changeMonthData may also
                        // reset the month before changeDayData uses it.
                        int startYear = DateUtils.trimZero(item);
                        selectedStartYearIndex = startYear;
                        changeMonthData(startYear, isStart);
                        changeDayData(startYear, selectedStartMonthIndex, isStart);
                        // A position is the month minus the first listed month: startMonth in
                        // startYear, otherwise 1. With startMonth 3, month 5 in startYear gives
                        // position 2.
                        monthView.setItems(months, selectedStartYearIndex == DateRangePicker.this.startYear ? selectedStartMonthIndex - startMonth : selectedStartMonthIndex - 1);
                        // Days start at startDay only in startYear's startMonth. With startDay 10,
                        // day 12 there gives position 2; elsewhere day 12 gives position 11.
                        dayView.setItems(days, selectedStartYearIndex == DateRangePicker.this.startYear && selectedStartMonthIndex == startMonth ? selectedStartDayIndex - startDay : selectedStartDayIndex - 1);
                    } else {
                        int endYear = DateUtils.trimZero(item);
                        selectedEndYearIndex = endYear;
                        changeMonthData(endYear, isStart);
                        changeDayData(endYear, selectedEndMonthIndex, isStart);
                        // The end group also compares against startYear, because the month list
                        // begins at startMonth in startYear whichever side rebuilt it.
                        monthView.setItems(months, selectedEndYearIndex == DateRangePicker.this.startYear ? selectedEndMonthIndex - startMonth : selectedEndMonthIndex - 1);
                        dayView.setItems(days, selectedEndYearIndex == DateRangePicker.this.startYear && selectedEndMonthIndex == startMonth ? selectedEndDayIndex - startDay : selectedEndDayIndex - 1);
                    }
                }
            });
        }
        // A month of 0 means no preset, so the wheel keeps its first item; otherwise the position
        // uses the same offset as in the year listener.
        if (isStart) {
            if (selectedStartMonthIndex == 0) {
                monthView.setItems(months);
            } else {
                monthView.setItems(months, selectedStartYearIndex == startYear ? selectedStartMonthIndex - startMonth : selectedStartMonthIndex - 1);
            }
        } else {
            if (selectedEndMonthIndex == 0) {
                monthView.setItems(months);
            } else {
                monthView.setItems(months, selectedEndYearIndex == startYear ? selectedEndMonthIndex - startMonth : selectedEndMonthIndex - 1);
            }
        }

        // A month change rebuilds only the days; the month list itself stays as the year last
        // built it.
        monthView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                if (index < 0) {
                    return;
                }
                if (isStart) {
                    int startMonth = DateUtils.trimZero(item);
                    selectedStartMonthIndex = startMonth;
                    // YEAR_MONTH hides the day wheel, so its list is not rebuilt.
                    if (mode != YEAR_MONTH) {
                        changeDayData(selectedStartYearIndex, startMonth, isStart);
                        dayView.setItems(days, selectedStartYearIndex == startYear && startMonth == DateRangePicker.this.startMonth ? selectedStartDayIndex - startDay : selectedStartDayIndex - 1);
                    }
                } else {
                    int endMonth = DateUtils.trimZero(item);
                    selectedEndMonthIndex = endMonth;
                    if (mode != YEAR_MONTH) {
                        changeDayData(selectedEndYearIndex, endMonth, isStart);
                        dayView.setItems(days, selectedEndYearIndex == startYear && endMonth == startMonth ? selectedEndDayIndex - startDay : selectedEndDayIndex - 1);
                    }
                }
            }
        });
        // day
        if (mode != YEAR_MONTH) {
            if (isStart) {
                // The initial day position is the day minus one. This differs from the listeners,
                // which subtract startDay in startYear's startMonth.
                dayView.setItems(days, selectedStartDayIndex - 1);
            } else {
                dayView.setItems(days, selectedEndDayIndex - 1);
            }
            dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    if (index < 0) {
                        return;
                    }
                    if (isStart) {
                        selectedStartDayIndex = DateUtils.trimZero(item);
                    } else {
                        selectedEndDayIndex = DateUtils.trimZero(item);
                    }
                }
            });
        }
    }

    /**
     * Refills days for one month and pulls the chosen side's stored day back into the new list,
     * following three cases: the range's first month, its last month, or any other month.
     */
    private void changeDayData(int selectedYear, int selectedMonth, boolean isStart) {
        days.clear();
        // Upper bound for the first and general cases; the last-month case is capped by endDay
        // instead.
        int monthOfDay = DateUtils.calculateDaysInMonth(selectedYear, selectedMonth);
        if (selectedYear == startYear && selectedMonth == startMonth) {
            for (int i = startDay; i <= monthOfDay; i++) {
                days.add(DateUtils.fillZero(i));
            }
            if (isStart) {
                // The selected day is kept if it lies in the list, otherwise it resets to startDay.
                // With startDay 1, 30 entries and day 31, the test 30 > 30 fails, so the day becomes 1.
                selectedStartDayIndex = days.size() > (selectedStartDayIndex - startDay) && selectedStartDayIndex >= startDay ? selectedStartDayIndex : startDay;
            } else {
                selectedEndDayIndex = days.size() > (selectedEndDayIndex - startDay) && selectedEndDayIndex >= startDay ? selectedEndDayIndex : startDay;
            }
        } else if (selectedYear == endYear && selectedMonth == endMonth) {
            // The last month of the range lists days 1 through endDay.
            for (int i = 1; i <= endDay; i++) {
                days.add(DateUtils.fillZero(i));
            }
            if (isStart) {
                // A day beyond the shortened list resets to 1. With endDay 15 and a stored day of
                // 20, the test 15 > 19 fails, so the day becomes 1.
                selectedStartDayIndex = days.size() > (selectedStartDayIndex - 1) ? selectedStartDayIndex : 1;
            } else {
                selectedEndDayIndex = days.size() > (selectedEndDayIndex - 1) ? selectedEndDayIndex : 1;
            }
        } else {
            for (int i = 1; i <= monthOfDay; i++) {
                days.add(DateUtils.fillZero(i));
            }
            if (isStart) {
                // A day at or past the month length is clamped to the last day. A stored 31 in a
                // 28-day month becomes 28.
                if (selectedStartDayIndex >= monthOfDay) {
                    selectedStartDayIndex = days.size();
                }
            } else {
                if (selectedEndDayIndex >= monthOfDay) {
                    selectedEndDayIndex = days.size();
                }
            }
        }
    }

    /**
     * Rebuilds the month list for the given year, then resets the selected month to the first
     * listed month if its derived position falls outside the list.
     */
    private void changeMonthData(int selectedYear, boolean isStart) {
        months.clear();
        // The startYear != endYear test sends a one-year range to the endYear branch, which bounds
        // both ends. With startYear and endYear both 2020, startMonth 3 and endMonth 8, the list
        // is 03 through 08.
        if (selectedYear == startYear && startYear != endYear) {
            for (int i = startMonth; i <= 12; i++) {
                months.add(DateUtils.fillZero(i));
            }
        } else if (selectedYear == endYear) {
            if (startYear == endYear) {
                for (int i = startMonth; i <= endMonth; i++) {
                    months.add(DateUtils.fillZero(i));
                }
            } else {
                for (int i = 1; i <= endMonth; i++) {
                    months.add(DateUtils.fillZero(i));
                }
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                months.add(DateUtils.fillZero(i));
            }
        }
        if (isStart) {
            // With startYear 2010 and startMonth 3, a stored 2010-01 gives position -2. The stored
            // month is not 0, so it resets to the first listed month, 3.
            int startMonthIndex = selectedStartYearIndex == startYear ? selectedStartMonthIndex - startMonth : selectedStartMonthIndex - 1;
            selectedStartMonthIndex = months.size() > startMonthIndex && (startMonthIndex >= 0 || selectedStartMonthIndex == 0) ? selectedStartMonthIndex : DateUtils.trimZero(months.get(0));
        } else {
            int endMonthIndex = selectedEndYearIndex == startYear ? selectedEndMonthIndex - startMonth : selectedEndMonthIndex - 1;
            selectedEndMonthIndex = months.size() > endMonthIndex && (endMonthIndex >= 0 || selectedEndMonthIndex == 0) ? selectedEndMonthIndex : DateUtils.trimZero(months.get(0));
        }
    }

    /**
     * Counts up from startYear when it is below endYear, otherwise down from startYear to endYear,
     * so equal years give a single item.
     */
    private void changeYearData() {
        years.clear();
        if (startYear < endYear) {
            for (int i = startYear; i <= endYear; i++) {
                years.add(String.valueOf(i));
            }
        } else {// 开始年份不小于结束年份时倒序排列
            for (int i = startYear; i >= endYear; i--) {
                years.add(String.valueOf(i));
            }
        }
    }

    /**
     * Pads to two digits, so 5 becomes "05" and 12 stays "12".
     */
    private String format(int n) {
        return String.format("%02d", n);
    }

    /**
     * Compares the stored values year first, then month, then day, so equal start and end dates
     * pass.
     */
    private boolean validate() {
        if (selectedStartYearIndex > selectedEndYearIndex) {
            return false;
        }
        if (selectedEndYearIndex == selectedStartYearIndex) {
            if (selectedEndMonthIndex < selectedStartMonthIndex) {
                return false;
            }
            if (selectedEndMonthIndex == selectedStartMonthIndex && selectedEndDayIndex < selectedStartDayIndex) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        // The start group is added first, so it sits on the left.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        addDatePicker(layout, true);
        addDatePicker(layout, false);
        return layout;
    }

    @Override
    protected boolean onSubmit() {
        // With no listener, the picker submits without checking the range.
        if (onDatePickListener == null) {
            return true;
        }
        if (!validate()) {
            // When the start is after the end, a short toast appears and false is returned instead
            // of reporting the dates.
            Toast.makeText(activity, "开始日期不能大于结束日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The year is not padded, while months and days are padded to two digits by format.
        String startYearStr = selectedStartYearIndex + "";
        String startMonthStr = format(selectedStartMonthIndex);
        String startDayStr = format(selectedStartDayIndex);
        String endYearStr = selectedEndYearIndex + "";
        String endMonthStr = format(selectedEndMonthIndex);
        String endDayStr = format(selectedEndDayIndex);
        // The listener must match the mode, or the cast throws ClassCastException.
        switch (mode) {
            case YEAR_MONTH:
                ((OnYearMonthPickListener) onDatePickListener).onDatePicked(startYearStr,
                        startMonthStr, endYearStr, endMonthStr);
                break;
            case MONTH_DAY:
                ((OnMonthDayPickListener) onDatePickListener).onDatePicked(startMonthStr,
                        startDayStr, endMonthStr, endDayStr);
                break;
            default:
                ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(startYearStr, startMonthStr, startDayStr,
                        endYearStr, endMonthStr, endDayStr);
                break;
        }
        return true;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    /**
     * 请使用setRangeStart和setRangeEnd方法代替
     */
    @Deprecated
    public void setRange(int startYear, int endYear) {
        // Only the years are rebuilt here; the months and days are rebuilt on the next wheel
        // change.
        this.startYear = startYear;
        this.endYear = endYear;
        changeYearData();
    }

    /**
     * 仅YEAR_MONTH或MONTH_DAY模式使用
     */
    public void setRangeEnd(int endYearOrMonth, int monthOrDay) {
        // Throws IllegalArgumentException in YEAR_MONTH_DAY. In MONTH_DAY the first argument is a
        // month and the second a day.
        if (mode == YEAR_MONTH_DAY) {
            throw new IllegalArgumentException();
        }
        if (mode == YEAR_MONTH) {
            this.endYear = endYearOrMonth;
            this.endMonth = monthOrDay;
        } else {
            this.endMonth = endYearOrMonth;
            this.endDay = monthOrDay;
        }
    }

    /**
     * Sets all three bounds without checking the mode and without rebuilding any list.
     */
    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    /**
     * 仅YEAR_MONTH或MONTH_DAY模式使用
     */
    public void setRangeStart(int startYearOrMonth, int monthOrDay) {
        if (mode == YEAR_MONTH_DAY) {
            throw new IllegalArgumentException();
        }
        if (mode == YEAR_MONTH) {
            this.startYear = startYearOrMonth;
            this.startMonth = monthOrDay;
        } else {
            this.startMonth = startYearOrMonth;
            this.startDay = monthOrDay;
        }
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    /**
     * 仅YEAR_MONTH或MONTH_DAY模式使用
     *
     * @param selectedEndYearOrMonth  结束年或月份
     * @param selectedEndMonthOrDay   结束月或日期
     */
    public void setSelectedEndItem(int selectedEndYearOrMonth, int selectedEndMonthOrDay) {
        // Unlike setRangeEnd, this does not reject YEAR_MONTH_DAY; that mode is handled like
        // YEAR_MONTH and the day is left unchanged.
        if (mode == MONTH_DAY) {
            this.selectedEndMonthIndex = selectedEndYearOrMonth;
            this.selectedEndDayIndex = selectedEndMonthOrDay;
        } else {
            this.selectedEndYearIndex = selectedEndYearOrMonth;
            this.selectedEndMonthIndex = selectedEndMonthOrDay;
        }
    }

    /**
     * The arguments are real year, month and day values, stored as the end group's presets.
     */
    public void setSelectedEndItem(int selectedEndYear, int selectedEndMonthIndex, int selectedEndDayIndex) {
        this.selectedEndYearIndex = selectedEndYear;
        this.selectedEndMonthIndex = selectedEndMonthIndex;
        this.selectedEndDayIndex = selectedEndDayIndex;
    }

    /**
     * 仅MONTH_DAY或YEAR_MONTH模式使用
     *
     * @param selectedStartMonthOrYearIndex  开始月或年
     * @param selectedStartDayOrMonthIndex   开始日或月
     */
    public void setSelectedStartItem(int selectedStartMonthOrYearIndex, int selectedStartDayOrMonthIndex) {
        // In YEAR_MONTH_DAY the arguments are taken as year and month, as in YEAR_MONTH.
        if (mode == MONTH_DAY) {
            this.selectedStartMonthIndex = selectedStartMonthOrYearIndex;
            this.selectedStartDayIndex = selectedStartDayOrMonthIndex;
        } else {
            this.selectedStartYearIndex = selectedStartMonthOrYearIndex;
            this.selectedStartMonthIndex = selectedStartDayOrMonthIndex;
        }
    }

    /**
     * The arguments are real year, month and day values, stored as the start group's presets.
     */
    public void setSelectedStartItem(int selectedStartYearIndex, int selectedStartMonthIndex, int selectedStartDayIndex) {
        this.selectedStartYearIndex = selectedStartYearIndex;
        this.selectedStartMonthIndex = selectedStartMonthIndex;
        this.selectedStartDayIndex = selectedStartDayIndex;
    }

    /**
     * Marker type; onSubmit casts it to one of the three sub-interfaces according to mode.
     */
    public interface OnDatePickListener {

    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String startYear, String startMonth, String endYear, String endMonth);
    }

    public interface OnMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String startMonth, String startDay, String endMonth, String endDay);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String startYear, String startMonth, String startDay, String endYear,
                          String endMonth, String endDay);
    }
}

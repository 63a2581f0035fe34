/*
 * Shows a dialog with two date pickers for a start and an end date, both set at first to the same
 * given date, under a title taken from tag. The positive button reads both pickers and hands the
 * pickers and their year, month and day to the DateRangeListener. The negative button calls the
 * cancel callback instead. When showDay is false, each picker's day column is hidden by reading a
 * private field through reflection. Both dates go into the instance-state Bundle under start_ and
 * end_ keys and are read back from it.
 */
package com.raldarix.yundiangong.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.raldarix.yundiangong.lib.R;

import java.lang.reflect.Field;

public class DateRangeDialog extends AlertDialog implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    private final DatePicker startPicker;
    private final DatePicker endPicker;
    /**
     * May be null, in which case confirming the dialog does nothing.
     */
    private final DateRangeListener listener;
    // Fully qualified: the simple name would resolve to the inherited DialogInterface.OnCancelListener
    com.raldarix.yundiangong.listener.OnCancelListener cancelCallback;

    public DateRangeDialog(Context context, String tag, int styleResource,
                           DateRangeListener listener,
                           com.raldarix.yundiangong.listener.OnCancelListener cancelCallback,
                           int year, int monthOfYear, int dayOfMonth, boolean showDay) {
        // styleResource is the dialog theme, so getContext() afterwards returns the themed context
        // that the layout is inflated with.
        super(context, styleResource);

        this.listener = listener;
        this.cancelCallback = cancelCallback;

        final Context themeContext = getContext();

        // Both buttons call back into this dialog's onClick, which tells them apart by the which
        // argument.
        setButton(DialogInterface.BUTTON_POSITIVE, "确定", this);
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", this);
        setIcon(0);

        final LayoutInflater inflater = (LayoutInflater) themeContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because setView attaches it to the dialog.
        final View view = inflater.inflate(com.raldarix.yundiangong.lib.R.layout.dialog_date_picker, null);
        setView(view);

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(tag);

        startPicker = (DatePicker) view.findViewById(R.id.datePickerStart);
        endPicker = (DatePicker) view.findViewById(R.id.datePickerEnd);

        // Months are zero-based as DatePicker uses them, and this dialog listens for changes on
        // both pickers.
        startPicker.init(year, monthOfYear, dayOfMonth, this);
        endPicker.init(year, monthOfYear, dayOfMonth, this);

        if (!showDay) {
            hideDaySpinner(startPicker);
            hideDaySpinner(endPicker);
        }
    }

    /**
     * Reads the pickers only at confirm time, so the reported range is whatever they show when the
     * button is pressed.
     */
    private void onConfirm() {
        if (listener != null) {
            // Clearing focus forces the dialog to commit any pending
            // changes, e.g. typed text in a NumberPicker.
            startPicker.clearFocus();
            endPicker.clearFocus();
            listener.onDateRangeSet(
                    startPicker, startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth(),
                    endPicker, endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth()
            );
        }
    }

    /**
     * Walks only the fields declared on the picker's concrete runtime class, looking for one named
     * mDaySpinner. If no field has that name, the loop finds nothing and the picker keeps its day
     * column. A match is made accessible, read and set to GONE, leaving year and month visible.
     */
    private void hideDaySpinner(DatePicker picker) {
        for (Field field : picker.getClass().getDeclaredFields()) {
            if ("mDaySpinner".equals(field.getName())) {
                field.setAccessible(true);
                Object dayPicker = new Object();
                try {
                    dayPicker = field.get(picker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ((View) dayPicker).setVisibility(View.GONE);
            }
        }

    }

    public void onClick(DialogInterface dialog, int which) {
        if ((which == DialogInterface.BUTTON_POSITIVE)) {
            onConfirm();
        }
        if ((which == DialogInterface.BUTTON_NEGATIVE)) {
            cancelCallback.onClick();
        }
    }

    /**
     * Tells the pickers apart by view id and re-initialises the one that changed with its new
     * date, keeping this dialog as its listener.
     */
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        if (view.getId() == R.id.datePickerStart) {
            startPicker.init(year, month, day, this);
        }
        if (view.getId() == R.id.datePickerEnd) {
            endPicker.init(year, month, day, this);
        }
    }

    /**
     * Keys must match those written in onSaveInstanceState. Bundle.getInt returns 0 for a key that
     * is absent.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt("start_year");
        int month = savedInstanceState.getInt("start_month");
        int day = savedInstanceState.getInt("start_day");
        startPicker.init(year, month, day, this);
        year = savedInstanceState.getInt("end_year");
        month = savedInstanceState.getInt("end_month");
        day = savedInstanceState.getInt("end_day");
        endPicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();

        // Month is stored zero-based, as DatePicker reports it, and restored the same way.
        state.putInt("start_year", startPicker.getYear());
        state.putInt("start_month", startPicker.getMonth());
        state.putInt("start_day", startPicker.getDayOfMonth());
        state.putInt("end_year", endPicker.getYear());
        state.putInt("end_month", endPicker.getMonth());
        state.putInt("end_day", endPicker.getDayOfMonth());
        return state;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Receives both pickers plus their dates, with months zero-based.
     */
    public interface DateRangeListener {
        void onDateRangeSet(DatePicker startPicker, int startYear, int startMonth, int startDay,
                            DatePicker endPicker, int endYear, int endMonth, int endDay);
    }

}

/*
 * Lets the user pick a date and a 24-hour time. Both pickers are preset from the "date" extra when
 * it has at least 16 characters, and otherwise from the current time. The confirm and cancel
 * buttons both end the activity, and cancel shares its result with the back key.
 */
package com.raldarix.yundiangong.view.acricity;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.yundiangong.activity.AppBaseActivity;
import com.raldarix.yundiangong.lib.R;

import java.util.Calendar;

/**
 * Picks a date and time, starting from the extra "date" ("yyyy-MM-dd HH:mm") when it holds one.
 * Confirm returns result 10 with "date" in that format; cancel or back returns 11.
 */
public class DatePickActivity extends AppBaseActivity {
    private DatePicker datePicker;
    private TimePicker timePicker;

    public DatePickActivity() {
        super(R.layout.activity_date_pick);
    }

    @Override
    public void initView() {
        datePicker = findViewById(R.id.date_pick_date);
        timePicker = findViewById(R.id.date_pick_time);
        timePicker.setIs24HourView(true);
        Calendar calendar = Calendar.getInstance();
        String date = getIntent().getStringExtra("date");
        // Only the first 16 characters ("yyyy-MM-dd HH:mm") are used, and ":00" is added so they
        // match the seconds format; shorter or missing values keep the current time.
        if (date != null && date.length() >= 16) {
            calendar.setTimeInMillis(DateUtil.toMillis(date.substring(0, 16) + ":00", "yyyy-MM-dd HH:mm:ss"));
        }
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        findViewById(R.id.date_pick_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar starts at now, so seconds and milliseconds keep now's values; the
                // output format drops them anyway.
                Calendar picked = Calendar.getInstance();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                Intent intent = new Intent();
                intent.putExtra("date", DateUtil.format(picked.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
                setResult(10, intent);
                finish();
            }
        });
        findViewById(R.id.date_pick_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through `onBackPressed`, so the cancel button and the back key both
                // return 11.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(11);
        finish();
    }
}

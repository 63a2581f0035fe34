package com.raldarix.yundiangong.activity;

import android.os.Bundle;
import android.view.View;

import com.raldarix.yundiangong.fragment.AlarmTodoFragment;
import com.raldarix.yundiangong.lib.R;

/**
 * 告警信息: the untreated alarms by level. The extra "type" (1 all, 2 severe, 3 normal, 4 warning)
 * picks the first tab; without it (MainFragment sends "data" = "all") all alarms show.
 */
public class AlarmInfoActivity extends AppBaseActivity {

    public AlarmInfoActivity() {
        super(R.layout.activity_alarm_info);
    }

    @Override
    public void initView() {
        setTitleText("告警信息");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", getIntent().getIntExtra("type", 1));
        AlarmTodoFragment fragment = new AlarmTodoFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.alarm_info_container, fragment).commit();
    }
}

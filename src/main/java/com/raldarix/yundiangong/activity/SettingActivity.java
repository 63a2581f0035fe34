/*
 * Sets the title and back button, then sends all four row clicks to the one onClick below. There
 * the view id decides the action: three rows open a screen and the logout row ends the session.
 */
package com.raldarix.yundiangong.activity;

import android.view.View;

import com.raldarix.yundiangong.lib.R;

/**
 * 系统设置: change password, feedback, help and logout.
 */
public class SettingActivity extends AppBaseActivity implements View.OnClickListener {

    public SettingActivity() {
        super(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        setTitleText("系统设置");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.setting_modify_password).setOnClickListener(this);
        findViewById(R.id.setting_feedback).setOnClickListener(this);
        findViewById(R.id.setting_help).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id matching none of the four rows does nothing.
        int id = v.getId();
        if (id == R.id.setting_modify_password) {
            openActivity(ModifyPasswordActivity.class);
        } else if (id == R.id.setting_feedback) {
            openActivity(FeedBackActivity.class);
        } else if (id == R.id.setting_help) {
            openActivity(HelpActivity.class);
        } else if (id == R.id.setting_logout) {
            // logout() closes every screen, this one included, and opens login, so nothing else
            // runs here.
            logout();
        }
    }
}

/*
 * Shows the feedback screen from the activity_feed_back layout. Its toolbar is given a title and a
 * back button that closes the screen; onCreate binds views first and then builds the toolbar.
 */
package com.raldarix.yundiangong.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.raldarix.yundiangong.lib.R;

public class FeedBackActivity extends AppBaseActivity {

    public FeedBackActivity() {
        super(R.layout.activity_feed_back);
    }

    @Override
    protected String getTitleText() {
        // Returns no title text; initToolbar sets the title directly with setToolbarTitle.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setToolbarTitle("反馈");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {

    }

}

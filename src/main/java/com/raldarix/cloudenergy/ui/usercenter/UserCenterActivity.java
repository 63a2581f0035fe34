/*
 * Shows a user-center screen whose layout is handed to the base activity by the constructor, whose
 * seven text fields are filled by UserCenterActivity_ViewBinding, and whose initViews sets the
 * title bar with a back button that closes the screen.
 */
package com.raldarix.cloudenergy.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;

public class UserCenterActivity extends AppBaseActivity {
    @Override
    protected String getPageName() {
        // Fixed page key reported to the base activity for this screen.
        return "userCenter";
    }

    @BindView(R.id.username)
    TextView mUserName;

    @BindView(R.id.sex)
    TextView mSex;

    @BindView(R.id.birthday)
    TextView mBirthday;

    @BindView(R.id.contact_type)
    TextView mContactType;

    @BindView(R.id.email)
    TextView mEmail;

    @BindView(R.id.company_name)
    TextView mCompanyName;

    @BindView(R.id.their_jobs)
    TextView mTheirJobs;

    public UserCenterActivity() {
        super(R.layout.activity_user_center);
    }

    @Override
    public void initViews() {
        initTitleBar("个人中心");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The outer instance is named explicitly because a plain this inside the anonymous
               // listener would be the listener.
               UserCenterActivity.this.finish();
            }
        });
    }
}

/*
 * Shows two pages in a ViewPager under a pair of tab labels: PowerInfoFragment first and the
 * default PowerPriceSettingFragment second. A tab click switches the page, a swipe fires
 * onPageSelected, and both paths update the checked state so the checked label follows the visible
 * page. The activity is itself the click listener for both tabs and the title bar's back button.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;

public class PowerInfoActivity extends AppBaseActivity implements View.OnClickListener {

    @BindView(R.id.tvTabLeft)
    CheckedTextView tvTabLeft;
    @BindView(R.id.tvTabRight)
    CheckedTextView tvTabRight;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public PowerInfoActivity() {
        super(R.layout.act_power_info, false);
    }

    @Override
    protected String getPageName() {
        return "powerInfo";
    }

    @Override
    public void initViews() {
        initTitleBar("用电信息");
        titleBar.setLeftButton(R.string.ic_back, this);
        tvTabLeft.setOnClickListener(this);
        tvTabRight.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the price page; any other position checks the left tab.
                if (position == 1) {
                    tvTabRight.setChecked(true);
                    tvTabLeft.setChecked(false);
                } else {
                    tvTabRight.setChecked(false);
                    tvTabLeft.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                // Builds a new fragment each time the adapter asks for one: position 0 gets the
                // info page, and every other position gets the default price page.
                return position == 0 ? PowerInfoFragment.newInstance() : PowerPriceSettingFragment.newDefaultInstance();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicking ll_left closes the activity.
            case R.id.ll_left:
                finish();
                break;
            case R.id.tvTabLeft:
                // The checked state is set directly here as well as in onPageSelected.
                viewPager.setCurrentItem(0);
                tvTabLeft.setChecked(true);
                tvTabRight.setChecked(false);
                break;
            case R.id.tvTabRight:
                viewPager.setCurrentItem(1);
                tvTabLeft.setChecked(false);
                tvTabRight.setChecked(true);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

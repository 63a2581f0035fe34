/*
 * Alarm screen with two tabs over a ViewPager: page 0 shows current alarms and page 1 shows
 * history. Each page is an AlarmFragment paired with its own AlarmListPresenterImpl. The station
 * code comes from the "stationCode" intent extra or, when that is empty, from the shared station.
 * initViews resolves the code before building the pager, and onNewIntent pushes a new code into
 * both fragments and returns to page 0. The tab CheckedTextViews and the page listener keep the
 * checked tab in step with the page shown.
 */
package com.raldarix.cloudenergy.ui.alarm;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;

public class AlarmActivity extends AppBaseActivity implements View.OnClickListener {


    /**
     * References to the live page fragments, refreshed each time the adapter instantiates a page.
     * They stay null until their page is instantiated.
     */
    private AlarmFragment currentFragment;
    private AlarmFragment historyFragment;
    @BindView(R.id.tvTabLeft)
    CheckedTextView tvTabLeft;
    @BindView(R.id.tvTabRight)
    CheckedTextView tvTabRight;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Resolved before initViewPager runs, because getItem reads it when it creates the pages.
     */
    private String stationCode;

    public AlarmActivity() {
        super(R.layout.act_alarm, false);
    }

    private void initViewPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the history page, and only selecting it records the alarm_history
                // analytics event.
                if (position == 1) {
                    tvTabRight.setChecked(true);
                    tvTabLeft.setChecked(false);
                    AnalyticsUtils.trackEvent(AlarmActivity.this, "alarm_history");
                } else {
                    tvTabRight.setChecked(false);
                    tvTabLeft.setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // On the first call the pager has no adapter, so the else branch installs one. Later calls
        // only ask the existing adapter to refresh.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        } else {
            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for that position. currentFragment and historyFragment are also set in instantiateItem,
            // which sees restored fragments too.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    Object item = super.instantiateItem(container, position);
                    // Restored fragments come back without a presenter.
                    ((AlarmFragment) item).setPresenter(new AlarmListPresenterImpl((AlarmFragment) item));
                    // Position 0 maps to currentFragment and any other position to
                    // historyFragment, which matches the count of 2.
                    if (position == 0) {
                        currentFragment = (AlarmFragment) item;
                    } else {
                        historyFragment = (AlarmFragment) item;
                    }
                    return item;
                }

                @Override
                public Fragment getItem(int i) {
                    AlarmFragment alarmFragment;
                    // The second argument to newInstance is the isHistory flag: false for page 0
                    // and true for page 1.
                    if (i == 0) {
                        alarmFragment = AlarmFragment.newInstance(stationCode, false);
                        // instantiateItem then sets a new presenter on this same fragment,
                        // replacing this one.
                        alarmFragment.setPresenter(new AlarmListPresenterImpl(alarmFragment));
                        currentFragment = alarmFragment;
                    } else {
                        alarmFragment = AlarmFragment.newInstance(stationCode, true);
                        alarmFragment.setPresenter(new AlarmListPresenterImpl(alarmFragment));
                        historyFragment = alarmFragment;
                    }
                    return alarmFragment;
                }
            });

        }
    }



    @Override
    protected String getPageName() {
        return "alarm";
    }

    @Override
    public void initViews() {
        initTitleBar("异常信息");
        // The back button routes to onClick, which finishes the activity on R.id.ll_left.
        titleBar.setLeftButton(R.string.ic_back, this);
        tvTabLeft.setOnClickListener(this);
        tvTabRight.setOnClickListener(this);

        stationCode = getIntent().getStringExtra("stationCode");
        // A missing or empty extra falls back to the station held in DataRepository.
        if (StringUtils.isEmpty(stationCode)) {
            stationCode = getStationModel().getStationId();
        }
        initViewPager();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tvTabLeft:
                // The tabs set the page and the check states directly; onPageSelected applies the
                // same states when the page actually changes.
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same fallback rule as initViews.
        stationCode = intent.getStringExtra("stationCode");
        if (StringUtils.isEmpty(stationCode)) {
            stationCode = getStationModel().getStationId();
        }
        // Each fragment is null until the pager has instantiated it. setStationCode rebuilds the
        // fragment's list and reloads its data.
        if (currentFragment != null) {
            currentFragment.setStationCode(stationCode);
        }
        if (historyFragment != null) {
            historyFragment.setStationCode(stationCode);
        }
        // The screen then switches to the current-alarm page.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

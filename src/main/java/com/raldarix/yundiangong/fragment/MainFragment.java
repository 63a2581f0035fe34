/*
 * Hosts three child fragments (service overview, workbench, enterprise monitor) in one container
 * and switches between them with a three-button radio group. Each selection begins a child
 * transaction, swaps the visible fragment by hide/show or hide/add, builds a new title bar,
 * recolours the tab backgrounds, logs an analytics event and commits. A broadcast receiver,
 * registered in onResume and unregistered in onPause, lets other code select the monitor tab. The
 * alarm badge in the title bar follows AppConstants.counter: it is hidden at 0 and shown
 * otherwise.
 */
package com.raldarix.yundiangong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.widgets.TitleBar;
import com.raldarix.yundiangong.activity.AlarmInfoActivity;
import com.raldarix.yundiangong.config.AppConstants;
import com.raldarix.yundiangong.lib.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.d;

public class MainFragment
        extends BaseFragment {

    @BindView(R.id.main_fragment_container)
    FrameLayout flContainer;
    @BindView(R.id.main_fragment_raidogroup)
    RadioGroup  radiogroup;
    @BindView(R.id.main_fragment_raidobutton0)
    RadioButton rbtn0;
    @BindView(R.id.main_fragment_raidobutton1)
    RadioButton rbtn1;
    @BindView(R.id.main_fragment_raidobutton2)
    RadioButton rbtn2;
    @BindView(R.id.main_fragment_fl0)
    FrameLayout fl0;
    @BindView(R.id.main_fragment_fl1)
    FrameLayout fl1;
    @BindView(R.id.main_fragment_fl2)
    FrameLayout fl2;

    private Fragment            currentFragment;
    /**
     * Shared between onCheckedChanged and switchFragment. switchFragment only queues operations on
     * it, so a transaction must already be begun before it is called.
     */
    private FragmentTransaction transaction;
    private List<Fragment> fragments;
    private View           rootView;

    /**
     * Index i here matches fragments.get(i) and radio button i, so one index drives both the
     * content and the highlight.
     */
    private int[] tabBackgroundIds = {R.id.main_fragment_fl0, R.id.main_fragment_fl1, R.id.main_fragment_fl2};

    public MainFragment() {
        super(R.layout.fragment_main1);
    }

    /**
     * All three backgrounds are reset to white first, so only the selected tab keeps the highlight
     * colour. The index must be 0 to 2.
     */
    private void highlightTab(int index) {
        fl0.setBackgroundColor(getResources().getColor(R.color.white));
        fl1.setBackgroundColor(getResources().getColor(R.color.white));
        fl2.setBackgroundColor(getResources().getColor(R.color.white));
        FrameLayout fl = (FrameLayout) rootView.findViewById(tabBackgroundIds[index]);
        fl.setBackgroundColor(getResources().getColor(R.color.radiogroup_bg_color));
    }

    /**
     * On the first call nothing is shown yet, so the fragment is only added. After that, selecting
     * the current fragment changes nothing. An unadded fragment is added under its class name as
     * tag, which is what initFragments looks up after recreation.
     */
    private void switchFragment(Fragment to) {
        if (currentFragment == null) {
            transaction.add(R.id.main_fragment_container, to, to.getClass().getName());
            currentFragment = to;
        } else {
            if (to != currentFragment) {
                if (!to.isAdded()) {
                    transaction.hide(currentFragment).add(R.id.main_fragment_container, to, to.getClass().getName());
                } else {
                    transaction.hide(currentFragment).show(to);
                }
                currentFragment = to;
            }
            updateTopBar();
        }
    }

    private void showTopBar(String tittle) {
        // A new TitleBar is built on every tab change, so the title text and both button listeners
        // are set again each time.
        titleBar = new TitleBar(getActivity(), rootView, tittle);

        titleBar.setLeftButton(R.string.ic_user, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent switch_intent = new Intent("com.yundiangong.open_drawerlayout");
                getActivity().sendBroadcast(switch_intent);
                MobclickAgent.onEvent(MainFragment.this.getContext(), "PersonalIcon");
            }
        });
        titleBar.setRightButton(R.string.ic_alarm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AlarmInfoActivity.class, "all");
                MobclickAgent.onEvent(MainFragment.this.getContext(), "Alarm");
            }
        });
        if (titleBar != null) {
            // A counter of 0 hides the alarm tip; any other value shows it.
            if (AppConstants.counter == 0) {
                titleBar.hideAlarmTip();
            } else {
                titleBar.showAlarmTip();
            }
        }
    }

    /**
     * 初始化Fragments
     */
    private void initFragments() {
        // Existing children are fetched from the child fragment manager by class-name tag before
        // new ones are created. This avoids duplicates when the fragment is rebuilt. List order
        // (service, platform, monitor) must match the radio buttons.
        fragments = new ArrayList<Fragment>();
        Fragment serviceFragment = getChildFragmentManager().findFragmentByTag(ServiceFragment.class.getName());
        if (serviceFragment == null) {
            serviceFragment = new ServiceFragment();
        }
        fragments.add(serviceFragment);

        Fragment platformFragment = getChildFragmentManager().findFragmentByTag(PlatformFragment.class.getName());
        if (platformFragment == null) {
            platformFragment = new PlatformFragment();
        }
        fragments.add(platformFragment);

        Fragment monitorFragment = getChildFragmentManager().findFragmentByTag(MonitorFragment.class.getName());
        if (monitorFragment == null) {
            monitorFragment = new MonitorFragment();
        }
        fragments.add(monitorFragment);

        // After recreation the fragment that is added and visible becomes current. If none is,
        // currentFragment stays null and the first switch only adds.
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden()) {
                currentFragment = f;
            }
        }
    }

    /**
     * 初始化RadioGroup
     */
    private void initRadioGroup() {
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A fresh transaction is needed for each change, because a committed transaction
                // cannot be reused. For example, checking button 1 switches to fragments.get(1),
                // titles it "工作台", highlights index 1 and then commits.
                transaction = getChildFragmentManager().beginTransaction();
                if (checkedId == R.id.main_fragment_raidobutton0) {
                    switchFragment(fragments.get(0));
                    showTopBar("服务总览");
                    highlightTab(0);
                    MobclickAgent.onEvent(MainFragment.this.getContext(), "ServiceOverview");
                } else if (checkedId == R.id.main_fragment_raidobutton1) {
                    switchFragment(fragments.get(1));
                    showTopBar("工作台");
                    highlightTab(1);
                    MobclickAgent.onEvent(MainFragment.this.getContext(), "platform");
                } else if (checkedId == R.id.main_fragment_raidobutton2) {
                    switchFragment(fragments.get(2));
                    showTopBar("企业监测");
                    highlightTab(2);
                    MobclickAgent.onEvent(MainFragment.this.getContext(), "EnterpriseMonitor");
                }
                transaction.commit();//提交事务
            }
        });
        // The listener is set before this call so the default check runs it and shows the first
        // tab.
        radiogroup.check(R.id.main_fragment_raidobutton0);//默认选中第一个
    }

    /**
     * Registered on the hosting activity in onResume and removed in onPause, so it only fires
     * while this fragment is resumed.
     */
    private void registerSwitchReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yundiangong.switch_monitor_fragment");
        getActivity().registerReceiver(switchReceiver, intentFilter);
    }

    BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.yundiangong.switch_monitor_fragment":
                    // Checking the button runs the same listener as a user tap, including its
                    // transaction, title bar and analytics event.
                    radiogroup.check(R.id.main_fragment_raidobutton2);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
    }


    public void updateTopBar() {
        if (titleBar != null) {
            if (AppConstants.counter == 0) {
                titleBar.hideAlarmTip();
            } else {
                titleBar.showAlarmTip();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates its own view and keeps it in rootView, which highlightTab and showTopBar use to
        // find views.
        rootView = inflater.inflate(R.layout.fragment_main1, container, false);
        ButterKnife.bind(this, rootView);
        // The fragments list must exist before initRadioGroup, because the default check
        // immediately calls fragments.get(0).
        initFragments();
        initRadioGroup();
        d.a(getActivity(), rbtn0, R.drawable.selector_service_radio_button, 21, 21);
        d.a(getActivity(), rbtn1, R.drawable.selector_platform_radio_button, 21, 21);
        d.a(getActivity(), rbtn2, R.drawable.selector_monitor_radio_button, 21, 21);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (switchReceiver != null) {
            // Unregistering before super.onPause pairs with the registration done in every
            // onResume.
            getActivity().unregisterReceiver(switchReceiver);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSwitchReceiver();
        // Refreshes the alarm tip on return so it matches the current counter value.
        updateTopBar();
    }
}

/*
 * Hosts the monitoring page, made up of a title bar, a date label and a tab strip over a pager.
 * Each pager page is a RunningFragment built from one metric configuration returned by the API.
 * Station-level tabs load on first start or after a LoginEvent. Tabs load again when the tree
 * popup opened from the title asks to expand a node. Date and device changes are broadcast as a
 * ContentEvent carrying a yyyy-MM-dd string, and a BooleanEvent toggles pager swiping. The popup
 * is created lazily and set back to null whenever the station-level tabs are reloaded.
 */
package com.raldarix.cloudenergy.ui.main.running;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ScreenUtils;

import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.exception.OpenAPIException;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.widgets.LazyViewPager;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.event.BooleanEvent;
import com.raldarix.cloudenergy.event.ContentEvent;
import com.raldarix.cloudenergy.event.LoginEvent;
import com.raldarix.cloudenergy.event.RefreshEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.MetricTabModel;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.ui.alarm.AlarmActivity;
import com.raldarix.cloudenergy.ui.main.TreeNodeViewHolder;
import com.raldarix.cloudenergy.ui.main.TreeSelectPopup;
import com.zhy.autolayout.widget.AutoTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RunningContainerFragment extends AppBaseFragment implements View.OnClickListener {
    @BindView(R.id.tabMetricItem)
    AutoTabLayout tabLayout;
    @BindView(R.id.vpRunning)
    LazyViewPager viewPager;
    @BindView(R.id.tv_dropdown)
    TextView tvDropDown;
    @BindView(R.id.tvSelectDate)
    TextView tvSelectDate;

    /**
     * Rebuilt on every tap of the date label.
     */
    private DatePicker datePicker;
    /**
     * Kept so the previous listener can be removed before a new one is added on each tab reload,
     * which prevents duplicate analytics events.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The layout id goes to the base fragment; onCreateView relies on its super call to have
     * inflated this layout and bound the annotated views.
     */
    public RunningContainerFragment() {
        super(R.layout.fragment_running_container);
    }

    /**
     * Left empty because tab data is loaded from onStart and onPowerClientChange instead.
     */
    @Override
    protected void loadData() {

    }

    public static RunningContainerFragment newInstance() {
        return new RunningContainerFragment();
    }

    @Override
    protected String getPageName() {
        return "monitor";
    }

    //载入动态的sub tab,如果查询不到数据，则不显示sub tab
    private void loadTabs(final String powerId, final String resultKey) {
        // The request is asynchronous, so the listener setup below runs immediately, before any
        // adapter from this call exists.
        final EnergyApi dataRepository = EnergyApi.getInstance();
        // Argument order is the type code first and the id second, the same order loadMetricTabs
        // uses further down.
        dataRepository.getMetricConfig(resultKey, powerId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Results arrive as a raw List and are forwarded to onSuccess, which
                        // treats the elements as MetricConfig.
                        onSuccess((List) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Clearing the adapter leaves the pager empty instead of showing pages
                        // from an earlier load.
                        ToastUtil.show(getContext(), "数据查询失败");
                        viewPager.setAdapter(null);
                    }

                    public void onSuccess(List<MetricTabModel.MetricConfig> data) {
                        if (data != null && data.size() > 0) {
                            // Guarded because getFragments may return null; the returned list is
                            // emptied before a new adapter takes over.
                            if (getChildFragmentManager().getFragments() != null)
                                getChildFragmentManager().getFragments().clear();
                            // Wraps the power id and resultKey in a TreeNodeValue, so the adapter
                            // handles station-level pages the same way as an item picked from the
                            // tree.
                            RunningContainerFragment.MetricPagerAdapter adapter = new RunningContainerFragment.MetricPagerAdapter(getChildFragmentManager(), new TreeNodeViewHolder.TreeNodeValue(powerId, resultKey), data);
                            viewPager.setAdapter(adapter);
                            // 设置viewpager offscreen page缓存页面数量
                            viewPager.setOffscreenPageLimit(6);
                            // setupWithViewPager runs only on this path, so this is where the
                            // strip is linked to the pager and its titles come from getPageTitle;
                            // the tree path below only swaps the adapter.
                            tabLayout.setupWithViewPager(viewPager);
                            viewPager.setCurrentItem(0); //默认第一页

                            // One page hides the strip, two or three pages use fixed tabs, and
                            // four or more scroll; the tree path below switches to scrolling only
                            // above four.
                            int count = data.size();
                            // ------ 根据页面数，动态设定tab布局模式 ------
                            if (count == 1)
                            {
                                tabLayout.setVisibility(View.GONE);
                            } else {
                                tabLayout.setVisibility(View.VISIBLE);
                                if (count > 3) {
                                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                } else {
                                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                                }
                            }
                        } else {
                            ToastUtil.show(getContext(), "未查询到数据");
                            viewPager.setAdapter(null);
                        }
                    }
                });
        // Each new tab set starts with swiping enabled, undoing any lock left by an earlier
        // BooleanEvent.
        viewPager.setNoScroll(false);
        // Removing the previous listener first keeps a single analytics listener across repeated
        // loads.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is tracked; the scroll callbacks do nothing.
                AnalyticsUtils.onEvent(getContext(), "monitor_changeLine");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void showDatePicker() {
        // A fresh picker each time, so the preselected date always follows the label's current
        // text; the range start is fixed.
        datePicker = new DatePicker(getActivity(), DatePicker.YEAR_MONTH_DAY);
        datePicker.setRangeStart(2016, 9, 1);
        datePicker.setButtonTextSize((int) ScreenUtils.dp2px(getContext(), 4));
        datePicker.setTextSize((int) ScreenUtils.dp2px(getContext(), 6));

        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based while the picker takes 1 to 12, hence the +1: March is 2
        // in Calendar and 3 here.
        datePicker.setRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // The label must hold year-month-day separated by '-'; it is split into three integers,
        // and any other text makes the parse or the index throw.
        String date = tvSelectDate.getText().toString();
        String[] dates = date.split("-");
        datePicker.setSelectedItem(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), Integer.parseInt(dates[2]));
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joined back with '-' from the picker's strings, so the label and the
                // ContentEvent carry the same text the next picker will parse.
                String selectDate = String.format("%s-%s-%s", year, month, day);
                tvSelectDate.setText(selectDate);
                // The new date reaches other components only through this event; the pager itself
                // is not rebuilt.
                EventBus.getDefault().post(new ContentEvent(selectDate));
                AnalyticsUtils.onEvent(getContext(), "monitor_changeDate");
            }
        });
        datePicker.show();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Left button: when the session store reports enabled, a RefreshEvent is posted; otherwise
        // the hosting activity is finished, which matches the back icon chosen in onStart.
        if (i == R.id.ll_left) {
            if (SessionStore.getInstance(getContext()).isEnabled()) {
                EventBus.getDefault().post(new RefreshEvent());
            } else {
                getActivity().finish();
            }
        } else if (i == R.id.ll_right) {
            // Opening the alarm screen also hides the alarm tip on the title bar.
            startActivity(AlarmActivity.class);
            titleBar.hideAlarmTip();
        } else if (i == R.id.tvSelectDate) {
            showDatePicker();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call inflates and binds the layout, so tvSelectDate can be used immediately
        // after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tvSelectDate.setOnClickListener(this);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Starts at today's date, in the yyyy-MM-dd form that showDatePicker later parses.
        tvSelectDate.setText(simpleDateFormat.format(new Date()));
        // From API 21 on, the title bar gets a top margin equal to the status bar height; the cast
        // assumes its parent uses margin layout params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout titleBarView = (RelativeLayout) view.findViewById(R.id.rl_titlebar);
            if (titleBarView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBarView.getLayoutParams();
                int statusBarHeight = getStatusBarHeight();
                layoutParams.setMargins(0, statusBarHeight, 0, 0);
                titleBarView.setLayoutParams(layoutParams);
            }
        }
        return view;
    }

    /**
     * Posted events set the pager's no-scroll flag directly, and the next loadTabs call resets it
     * to false.
     */
    @Subscribe
    public void onLineChartScaleEvent(BooleanEvent event) {
        viewPager.setNoScroll(event.getFlag());
    }

    /**
     * After a LoginEvent, the title, both buttons and the station-level tabs are rebuilt, and the
     * popup is discarded so a new TreeSelectPopup is created on the next open.
     */
    @Subscribe
    public void onPowerClientChange(LoginEvent event) {
        titleBar.setTitle("全部");
        titleBar.setLeftButton(R.string.ic_user, this);
        titleBar.setRightButton(R.string.ic_alarm, this);
        tvDropDown.setVisibility(View.VISIBLE);
        loadTabs(
                getStationModel().getStationId(),
                "40012");
        deviceSelector = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null titleBar marks the first start, so initialisation and the first tab load happen
        // only then; the left icon below is refreshed on every start.
        if (titleBar == null) {
            initTitle("全部");
            titleBar.setRightButton(R.string.ic_alarm, this);
            tvDropDown.setVisibility(View.VISIBLE);
            loadTabs(
                    getStationModel().getStationId(),
                    "40012");
            deviceSelector = null;
        }
        // Enabled sessions get the user icon and all others get a back icon, whose click finishes
        // the activity in onClick.
        if (SessionStore.getInstance(getContext()).isEnabled()) {
            titleBar.setLeftButton(R.string.ic_user, this);
        } else {
            titleBar.setLeftButton(R.string.ic_back, this);
        }
    }

    @OnClick(R.id.ll_title)
    void openSelectDevice(final View view) {
        showDeviceSelector();
    }

    private TreeSelectPopup deviceSelector;

    private void showDeviceSelector() {
        // Built once and reused, keeping its state between openings until a reload sets the field
        // back to null.
        if (deviceSelector == null) {
            deviceSelector = new TreeSelectPopup(getContext());
            deviceSelector.setSelectListener(new TreeSelectPopup.OnNodeSelectListener() {
                @Override
                public void onNodeSelected(com.unnamed.b.atv.b.a node, Object value) {
                    TreeNodeViewHolder.TreeNodeValue treeNodeValue = (TreeNodeViewHolder.TreeNodeValue) value;
                    // Selecting a node renames the title, resets the date to today and broadcasts
                    // it; tabs are loaded separately, when an expand request arrives.
                    titleBar.setTitle(treeNodeValue.getName());

                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    tvSelectDate.setText(date);
                    EventBus.getDefault().post(new ContentEvent(date));
                    AnalyticsUtils.onEvent(getContext(), "monitor_changeDevice");
                }

                @Override
                public void onNodeExpandRequest(com.unnamed.b.atv.b.a node, Object value, OnSelectResultCallback callback) {
                    TreeNodeViewHolder.TreeNodeValue treeNodeValue = (TreeNodeViewHolder.TreeNodeValue) value;
                    // Items backed by a node pass the node's display id; items without one fall
                    // back to their own id as a string.
                    if (treeNodeValue.getNode() != null && treeNodeValue.getNode().getDisplayType() == 40003) {
                            loadMetricTabs(callback, treeNodeValue.getNode().getDisplayId(), treeNodeValue);
                    } else {
                        loadMetricTabs(callback, treeNodeValue.getNode() != null ? treeNodeValue.getNode().getDisplayId() : String.valueOf(treeNodeValue.getId()), treeNodeValue);
                    }
                }

                // Requests the metric configs for the item's type, which comes from the node's
                // display type when a node is present and from the item otherwise, then reports
                // the outcome to the popup through callback.
                private void loadMetricTabs(final OnSelectResultCallback callback, String displayId, final TreeNodeViewHolder.TreeNodeValue displayItem) {

                    EnergyApi.getInstance()
                            .getMetricConfig(displayItem.getNode() != null ? String.valueOf(displayItem.getNode().getDisplayType()) : String.valueOf(displayItem.getType()), displayId)
                            .subscribe(new BaseObserver() {

                                @Override
                                public void onNext(Object o) {
                                    onSuccess((List) o);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // The popup is told of the failure first; the toast then shows
                                    // the API's own message for an OpenAPIException and a generic
                                    // text otherwise.
                                    callback.onResult(false);
                                    if (throwable instanceof OpenAPIException) {
                                        OpenAPIException openAPIException = (OpenAPIException) throwable;
                                        ToastUtil.show(getContext(), openAPIException.getMessage());
                                    } else {
                                        ToastUtil.show(getContext(), "查询错误");
                                    }
                                }

                                public void onSuccess(List<MetricTabModel.MetricConfig> data) {
                                    if (data != null && data.size() > 0) {
                                        // Each branch reports success to the popup before
                                        // replacing the pages; tabs here scroll only above four
                                        // pages, so five configs scroll and four stay fixed.
                                        if ((displayItem.getNode() != null ? String.valueOf(displayItem.getNode().getDisplayType()) : String.valueOf(displayItem.getType())).equals("40003")) {
                                            callback.onResult(true);
                                            if (getChildFragmentManager().getFragments() != null)
                                                getChildFragmentManager().getFragments().clear();
                                            MetricPagerAdapter adapter = new MetricPagerAdapter(getChildFragmentManager(), displayItem, data);
                                            viewPager.setAdapter(adapter);

                                            int count = data.size();
                                            // ------ 根据页面数，动态设定tab布局模式 ------
                                            if (count == 1)
                                            {
                                                tabLayout.setVisibility(View.GONE);
                                            } else {
                                                tabLayout.setVisibility(View.VISIBLE);
                                                if (count > 4) {
                                                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                                } else {
                                                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                                                }
                                            }
                                        } else {

                                            callback.onResult(true);
                                            if (getChildFragmentManager().getFragments() != null)
                                                getChildFragmentManager().getFragments().clear();
                                            MetricPagerAdapter adapter = new MetricPagerAdapter(getChildFragmentManager(), displayItem, data);
                                            viewPager.setAdapter(adapter);

                                            int count = data.size();
                                            // ------ 根据页面数，动态设定tab布局模式 ------
                                            if (count == 1)
                                            {
                                                tabLayout.setVisibility(View.GONE);
                                            } else {
                                                tabLayout.setVisibility(View.VISIBLE);
                                                if (count > 4) {
                                                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                                } else {
                                                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                                                }
                                            }
                                        }
                                    } else {
                                        // With no configs, the callback is never invoked and the
                                        // current pages stay in place.
                                        ToastUtil.show(getContext(), "未查询到数据");
                                    }
                                }
                            });
                }

            });
        }
        // Anchored to the drop-down arrow view.
        deviceSelector.show(tvDropDown);
    }


    @Override
    protected void refreshData() {

    }

    /**
     * Builds one RunningFragment per metric configuration and runs its own add and remove
     * transactions instead of FragmentPagerAdapter's fragment reuse, so each instantiation creates
     * a new fragment.
     */
    public class MetricPagerAdapter extends FragmentPagerAdapter {
        private List<MetricTabModel.MetricConfig> metricConfigs;
        private TreeNodeViewHolder.TreeNodeValue displayItem;
        /**
         * Kept because instantiateItem and destroyItem run their transactions on it directly.
         */
        private FragmentManager fragmentManager;

        public MetricPagerAdapter(FragmentManager fragmentManager, TreeNodeViewHolder.TreeNodeValue displayItem, List<MetricTabModel.MetricConfig> data) {
            super(fragmentManager);
            metricConfigs = data;
            this.displayItem = displayItem;
            this.fragmentManager = fragmentManager;
        }

        @Override
        public int getCount() {
            // Never zero in practice, because both callers build the adapter only for a non-empty
            // list.
            return metricConfigs.size();
        }

        @Override
        public Fragment getItem(int position) {
            final MetricTabModel.MetricConfig metricConfig = metricConfigs.get(position);
            Fragment fragment;
            // In every branch, the page is keyed by the node's display id when a node exists and
            // by the item's own id otherwise.
            if (displayItem.getType().equals("40003")) {
                if(metricConfig.getLineData().size()>0 && metricConfig.getLineData().get(0).getSignal().equals("020F0001")){
                    fragment = displayItem.getNode() != null ? RunningFragment.newInstance(displayItem
                            .getNode().getDisplayId(), metricConfig) : RunningFragment
                            .newInstance(displayItem.getId(), metricConfig);
                }else {
                    displayItem.getExtras();
                    fragment = displayItem.getNode() != null ? RunningFragment.newInstance(displayItem
                            .getNode().getDisplayId(), metricConfig) : RunningFragment
                            .newInstance(displayItem.getId(), metricConfig);
                }

            } else {
                fragment = displayItem.getNode() != null ? RunningFragment.newInstance(displayItem
                        .getNode().getDisplayId(), metricConfig) : RunningFragment
                        .newInstance(displayItem.getId(), metricConfig);
            }
            return fragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels come straight from each config's name and appear once setupWithViewPager
            // has linked the strip.
            return metricConfigs.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Fragment fragment = getItem(position);
            // commitAllowingStateLoss lets a page be added even after the activity state was
            // saved, at the cost of that change not being restored.
            fragmentManager.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes rather than detaches, so a page that moves outside the offscreen limit is
            // rebuilt through getItem when it comes back.
            fragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
        }

    }
}

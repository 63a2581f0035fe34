/*
 * Hosts two capacitance pages in a tabbed ViewPager under a title bar and a side drawer, and lets
 * the user switch between cached stations. initViews fills the fragment list before attaching
 * pagerAdapter and replaces the pager's tabs with two text tabs. It also registers a broadcast
 * receiver and loads the station list through fixFontScale before setting the title from the first
 * station. Picking another station in the title's option picker saves it in DataRepository and
 * posts TextEvent and ChannelEvent so the pages reload. EventBus also carries RefreshEvent, which
 * opens the drawer, and AlarmEvent, which each received broadcast is turned into.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ScreenUtils;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.widgets.CircleImageView;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.event.AlarmEvent;
import com.raldarix.cloudenergy.event.ChannelEvent;
import com.raldarix.cloudenergy.event.IntEvent;
import com.raldarix.cloudenergy.event.RefreshEvent;
import com.raldarix.cloudenergy.event.TextEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.ui.main.MainContract;
import com.raldarix.cloudenergy.ui.main.MainPresenterImpl;
import com.raldarix.cloudenergy.ui.repairOrder.OrderListActivity;
import com.raldarix.cloudenergy.ui.setting.SystemActivity;
import com.raldarix.cloudenergy.ui.setting.powerInfo.PowerInfoActivity;
import com.raldarix.cloudenergy.ui.webview.CommonWebViewActivity;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CapacitanceMonitorActivity extends AppBaseActivity implements View.OnClickListener,
    MainContract.View2 {

  /**
   * Starts the activity with an explicit intent and no extras.
   */
  public static void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, CapacitanceMonitorActivity.class);
    context.startActivity(intent);
  }

  @BindView(R.id.tablayout) TabLayout mTabLayout;
  @BindView(R.id.viewPager) ViewPager viewPager;
  @BindView(R.id.dl_home) DrawerLayout dl_home;
  @BindView(R.id.left_drawer) View leftDrawer;
  @BindView(R.id.iv_people_photo) CircleImageView ivCompanyLogo;
  @BindView(R.id.tvCompanyName) TextView tvCompanyName;
  @BindView(R.id.tvUserName) TextView tvUserName;
  @BindView(R.id.ll_order) LinearLayout ll_order;
  @BindView(R.id.ll_company) LinearLayout ll_company_manage;
  @BindView(R.id.ll_contact) LinearLayout ll_contact;
  @BindView(R.id.ll_person) LinearLayout ll_person;
  @BindView(R.id.ll_system_setting) LinearLayout ll_system_setting;
  @BindView(R.id.tv_ll_company_line) TextView mCompanyLine;
  @BindView(R.id.tv_ll_order_line) TextView mOrderLine;
  @BindView(R.id.tv_dropdown) TextView tvDropDown;
  @BindView(R.id.ll_title) LinearLayout ll_title;
  /**
   * Display names parallel to stations. fixFontScale builds them only when more than one station
   * is cached, and the picker needs the array to be non-null.
   */
  private String[] stationNames;
  private ArrayList<StationModel> stations;
  private ReceiveBroadCast receiver;
  /**
   * Page 0 is the information fragment and page 1 the query fragment. pagerAdapter reads this list
   * directly, so it has to be filled before setAdapter.
   */
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Index into stations of the shown station; 0 matches the title that initViews takes from the
   * first station.
   */
  private int selectedIndex = 0;
  private OptionPicker picker;

  private FragmentPagerAdapter pagerAdapter =
      new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount()
        {
          return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
          return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
          return super.instantiateItem(container, position);
        }

      };
  private StationModel currentStation;
  /**
   * Created with this activity as its view and started again on every onStart.
   */
  private MainContract.Presenter presenter = MainPresenterImpl.create(this);

  public CapacitanceMonitorActivity() {
    super(R.layout.activity_capacitance_monitor, true);
  }

  /**
   * The relative path is appended to the web base URL, so "person" opens the base URL followed by
   * "person". The event id goes with the title to CommonWebViewActivity.
   */
  private void openWebPage(String title, String url, String eventName) {
    Map<String, Object> params = new HashMap<>();
    params.put("title", title);
    params.put("url", StorageConfig.storagePaths.getWebBaseUrl() + url);
    params.put("eventId", eventName);
    openActivity(CommonWebViewActivity.class, params);
  }

  private void showStationPicker() {
    picker = new OptionPicker(this, stationNames);
    // Button and item text sizes are 4 dp and 6 dp converted to pixels.
    picker.setButtonTextSize((int) ScreenUtils.dp2px(getContext(), 4));
    picker.setTextSize((int) ScreenUtils.dp2px(getContext(), 6));
    picker.setOffset(1);
    picker.setSelectedIndex(selectedIndex);
    picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
      @Override public void onOptionPicked(int index, String item) {
        // Choosing the station already shown does nothing. Otherwise the station is saved before
        // the events are posted, so subscribers that read DataRepository see the new one.
        if (index != selectedIndex) {
          selectedIndex = index;
          selectedIndex = index;
          currentStation = stations.get(selectedIndex);
          DataRepository.getInstance().saveStation(currentStation);
          // TextEvent makes the information fragment reload groups for the new station id;
          // ChannelEvent carries the same id to other subscribers.
          EventBus.getDefault().post(new TextEvent(currentStation.getStationId()));
          EventBus.getDefault().post(new ChannelEvent(currentStation.getStationId()));
          titleBar.setTitle(item);
        }
      }
    });
    picker.show();
  }

  @Override protected String getPageName() {
    return "main";
  }

  @Override public void showLogo(Bitmap bitmap) {
    ivCompanyLogo.setImageBitmap(bitmap);
  }

  @Override public void setPresenter(MainContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override public void showGuide(int[] drawableIds) {

  }

  @Override public void showUserName(String userName) {
    tvUserName.setText(userName);
  }

  @Override public void showCompanyName(String company) {
    tvCompanyName.setText(company);
  }

  @Override public Context getContext() {
    return CapacitanceMonitorActivity.this;
  }

  @Override public void initViews() {
    initTitleBar("\u7535\u5bb9\u76d1\u6d4b");
    ll_order.setVisibility(View.GONE);
    ll_company_manage.setVisibility(View.GONE);
    mOrderLine.setVisibility(View.GONE);
    mCompanyLine.setVisibility(View.GONE);
    fragments.add(CapacitanceInfomationFragment.newInstance());
    fragments.add(CapacitanceQueryFragment.newInstance());
    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    titleBar.setLeftButton(R.string.ic_user, this);
    receiver = new ReceiveBroadCast();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.raldarix.cloudenergy.MESSAGE");
    registerReceiver(receiver, intentFilter);
    ll_company_manage.setOnClickListener(this);
    ll_contact.setOnClickListener(this);
    ll_person.setOnClickListener(this);
    ll_system_setting.setOnClickListener(this);
    ll_order.setOnClickListener(this);
    viewPager.setAdapter(pagerAdapter);
    // setupWithViewPager builds tabs from the adapter and keeps tab and page in step on swipes.
    // removeAllTabs then swaps those tabs for two with fixed text, the first of them selected.
    mTabLayout.setupWithViewPager(viewPager);
    mTabLayout.removeAllTabs();
    mTabLayout.addTab(mTabLayout.newTab().setText("\u7535\u5bb9\u4fe1\u606f"), true);
    mTabLayout.addTab(mTabLayout.newTab().setText("\u6295\u5207\u67e5\u8be2"));
    // A limit of 2 covers both pages, so neither fragment is destroyed while the other is shown.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setCurrentItem(0);

    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    // Without an enabled session the drawer stays locked closed and double back does not exit;
    // with one, the Beta upgrade check runs instead.
    if (!SessionStore.getInstance(getContext()).isEnabled()) {
      dl_home.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      exitOnDoubleBack = false;
    } else {
      //Bugly
      Beta.init(getApplicationContext(), false);
      Beta.checkUpgrade(false, false);
    }
    com.zhy.autolayout.utils.AutoUtils.autoSize(leftDrawer);
    // Must run before the title block below, which reads the stations it loads.
    fixFontScale();
    // The title is the first station's full name, falling back to its short name when that is
    // empty.
    if (stations != null && stations.size() > 0) {
      if (!TextUtils.isEmpty(stations.get(0).getStationName())) {
        titleBar.setTitle(stations.get(0).getStationName());
      } else {
        titleBar.setTitle(stations.get(0).getShortName());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // From Lollipop on, translucent bars are cleared and the layout extends under the status bar,
    // while the window draws the bar backgrounds itself.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

      Window window = getWindow();

      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    }
  }

  /**
   * Reloads stations from the "station_list" cache. Only with two or more stations does it show
   * the dropdown mark, make the title clickable and rebuild stationNames, each entry being the
   * station name or, if that is empty, the short name. With one station the title does not respond
   * to clicks.
   */
  public void fixFontScale() {
    stations = (ArrayList<StationModel>) CacheUtils.readObject(getContext(), "station_list");
    if (stations != null && stations.size() > 0) {
      if (stations.size() > 1) {
        tvDropDown.setVisibility(View.VISIBLE);
        ll_title.setOnClickListener(this);
        stationNames = new String[stations.size()];
        for (int i = 0; i < stations.size(); ++i) {
          StationModel stationModel = stations.get(i);
          if (StringUtils.isNotEmpty(stationModel.getStationName())) {
            stationNames[i] = stationModel.getStationName();
          } else {
            stationNames[i] = stationModel.getShortName();
          }
        }
      }
    }
  }

  /**
   * Dispatches drawer rows and title clicks by view id. ll_left posts a RefreshEvent, which
   * onOpenDrawerLayoutEvent answers by opening the drawer.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.ll_person) {
      openWebPage("\u4e2a\u4eba\u4e2d\u5fc3", "person", "personalCenter");
    } else if (id == R.id.ll_company) {
      openActivity(PowerInfoActivity.class);
    } else if (id == R.id.ll_contact) {
      openWebPage("\u8054\u7cfb\u65b9\u5f0f", "contactInfo", "contactInfo");
    } else if (id == R.id.ll_order) {
      openActivity(OrderListActivity.class);
    } else if (id == R.id.ll_system_setting) {
      openActivity(SystemActivity.class);
    } else if (id == R.id.ll_left) {
      EventBus.getDefault().post(new RefreshEvent());
    } else if (id == R.id.ll_title) {
      // The cache is read again so the picker lists the current stations.
      fixFontScale();
      showStationPicker();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Matches the registerReceiver call in initViews.
    unregisterReceiver(receiver);
  }

  /**
   * Hides the progress indicator when an IntEvent arrives; any exception from hideProgress is
   * dropped.
   */
  @Subscribe public void onHomeDataLoadEvent(IntEvent event) {
    try {
      hideProgress();
    } catch (Exception e) {

    }
  }

  /**
   * Opens the left drawer on the main thread and records a leftDrawer analytics event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onOpenDrawerLayoutEvent(
      RefreshEvent message) {
    dl_home.openDrawer(leftDrawer);
    AnalyticsUtils.trackEvent(CapacitanceMonitorActivity.this, "leftDrawer");
  }

  @Override protected void onStart() {
    super.onStart();
    presenter.start();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  /**
   * Turns each broadcast with the action registered in initViews into an AlarmEvent on the default
   * bus.
   */
  public class ReceiveBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      EventBus.getDefault().post(new AlarmEvent());
    }
  }
}

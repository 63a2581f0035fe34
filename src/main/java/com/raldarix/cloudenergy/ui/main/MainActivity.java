/*
 * Hosts the main screen: a four-page pager of overview, efficiency, running and energy fragments
 * switched by a MenuBar, a side drawer of shortcut rows, and a guide pager that can cover them.
 * The presenter built in the constructor fills in the user name, company name and logo each time
 * onStart runs. A loading dialog shown in onCreate stays up until an IntEvent arrives on the
 * EventBus. A broadcast receiver turns message broadcasts into AlarmEvents, and a RefreshEvent
 * opens the drawer. The static start method enters through a station load for a power client's
 * customer.
 */
package com.raldarix.cloudenergy.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.DialogUtil;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.baselibrary.widgets.CircleImageView;
import com.raldarix.baselibrary.widgets.MenuBar;
import com.raldarix.baselibrary.widgets.NoScrollViewPager;
import com.raldarix.cloudenergy.adapter.ImagePagerAdapter;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.socket.SocketClient;
import com.raldarix.cloudenergy.utils.ProcessUtils;
import com.raldarix.cloudenergy.event.AlarmEvent;
import com.raldarix.cloudenergy.event.IntEvent;
import com.raldarix.cloudenergy.event.RefreshEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.ui.login.LoginContract;
import com.raldarix.cloudenergy.ui.login.LoginPresenter;
import com.raldarix.cloudenergy.ui.main.efficiency.EfficiencyAnalysisFragment;
import com.raldarix.cloudenergy.ui.main.energy.EnergyFragment;
import com.raldarix.cloudenergy.ui.main.overview.OverviewFragment;
import com.raldarix.cloudenergy.ui.main.running.RunningContainerFragment;
import com.raldarix.cloudenergy.ui.repairOrder.OrderListActivity;
import com.raldarix.cloudenergy.ui.setting.SystemActivity;
import com.raldarix.cloudenergy.ui.setting.powerInfo.PowerInfoActivity;
import com.raldarix.cloudenergy.ui.webview.CommonWebViewActivity;
import com.tencent.bugly.beta.Beta;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppBaseActivity implements View.OnClickListener, MainContract.View2 {

    @BindView(R.id.dl_home)
    DrawerLayout dl_home;
    @BindView(R.id.left_drawer)
    View leftDrawer;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_people_photo)
    CircleImageView ivCompanyLogo;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_company)
    LinearLayout ll_company_manage;
    @BindView(R.id.ll_contact)
    LinearLayout ll_contact;
    @BindView(R.id.ll_person)
    LinearLayout ll_person;
    @BindView(R.id.ll_system_setting)
    LinearLayout ll_system_setting;

    @BindView(R.id.vp)
    ViewPager guidViewPager;

    /**
     * MenuBar entries are numbered from 1, so menu n stands for pager page n - 1; the mapping both
     * ways is set up in initViews.
     */
    private MenuBar levelSelector;
    private ReceiveBroadCast receiver;
    /**
     * Created during field initialization, before the constructor body runs; the page order here
     * must match the menu numbering and the analytics names in onPageSelected.
     */
    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment; FragmentPagerAdapter calls getItem only when the
            // fragment manager holds no fragment for that position yet.
            AppBaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = OverviewFragment.newInstance();
                    break;
                case 1:
                    fragment = EfficiencyAnalysisFragment.newInstance();
                    break;

                case 2:
                    fragment = RunningContainerFragment.newInstance();
                    break;
                case 3:
                    fragment = EnergyFragment.newInstance();
                    break;
                // A pager of count 4 never asks for other positions; the default branch only gives
                // fragment a value on every path.
                default:
                    fragment = OverviewFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    };

    private MainContract.Presenter presenter;

    public MainActivity() {
        super(R.layout.act_main, true);
        // create calls setPresenter on this activity, so the field already holds the presenter
        // before this assignment stores the same object again.
        presenter = MainPresenterImpl.create(this);
    }

    /**
     * Opens the main screen on the power client (yundiangong's monitor list calls this by
     * reflection): the client is kept, and its customer's stations, device info and prices load
     * as a customer's login loads them, which then opens this screen from the context.
     */
    public static void start(final Context context, PowerClientModel powerClient) {
        // Stored before the load starts, so the repository already holds this client while
        // loadStationByCustomer runs.
        DataRepository.getInstance().savePowerClient(powerClient);
        // LoginPresenter gets a minimal view: getContext hands back the caller's context and every
        // other callback does nothing, so password errors, captcha refreshes and loading state
        // show nothing on this path.
        LoginPresenter.getInstance(new LoginContract.View2() {
            @Override
            public void setPresenter(LoginContract.Presenter presenter) {
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void showPasswordError(int result) {
            }

            @Override
            public void fixFontScale() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void refreshCaptcha() {
            }
        }).loadStationByCustomer(powerClient.getCustomerId(), Collections.singletonList("10002"));
    }

    @Override
    protected String getPageName() {
        // Same name that onPageSelected reports for page 0.
        return "main";
    }

    @Override
    public void showLogo(Bitmap logo) {
        ivCompanyLogo.setImageBitmap(logo);
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGuide(final int[] drawableIds) {
        // Each tap moves the guide on by one page, and a tap on the last page hides it; with three
        // drawables, taps on pages 0, 1 and 2 lead to page 1, then page 2, then the guide is
        // hidden.
        guidViewPager.setVisibility(View.VISIBLE);
        ImagePagerAdapter guideAdapter = new ImagePagerAdapter(getApplicationContext(), drawableIds);
        guideAdapter.setOnItemClickListener(new ImagePagerAdapter.OnPageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on guide page 1 also switches the main pager to page 1, the efficiency
                // page.
                if (position == 1) {
                    viewPager.setCurrentItem(1);
                }
                if (position == drawableIds.length - 1) { //最后一页
                    guidViewPager.setVisibility(View.GONE);
                } else {
                    guidViewPager.setCurrentItem(position + 1);
                }
            }
        });
        guidViewPager.setAdapter(guideAdapter);
    }

    @Override
    public void showUserName(String userName) {
        tvUserName.setText(userName);
    }

    @Override
    public void showCompanyName(String companyName) {
        tvCompanyName.setText(companyName);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the status bar is made transparent and the layout extends under it;
        // older versions keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The dialog stays up until onHomeDataLoadEvent receives an IntEvent.
        progressDialog = DialogUtil.createLoadingDialog(this, "数据查询中");
        showProgress();

        //判断application是否重复执行
        if (ProcessUtils.isMainProcess(getApplication())) {
            // Connects only in the main process, keyed by the logged-in user's account id, so
            // getUser must already hold a user when this activity is created.
            SocketClient.getInstance().connect(DataRepository.getInstance().getUser().getAccountId());
        }
    }

    @Override
    public void initViews() {
        // Menu index n shows pager page n - 1; for example, menu 3 opens page 2, the running
        // container.
        levelSelector = new MenuBar(MainActivity.this, new MenuBar.OnMenuSelectListener() {
            @Override
            public void onMenuSelected(int index) {
                viewPager.setCurrentItem(index - 1);
            }
        });
        // Menu 1 matches page 0, which the pager shows first.
        levelSelector.selectMenu(1);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        receiver = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raldarix.cloudenergy.MESSAGE");
        registerReceiver(receiver, filter);

        ll_company_manage.setOnClickListener(this);
        ll_contact.setOnClickListener(this);
        ll_person.setOnClickListener(this);
        ll_system_setting.setOnClickListener(this);
        ll_order.setOnClickListener(this);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(true);
        // With four pages and an offscreen limit of 3, every page stays within range of whichever
        // page is selected, so none of the four is released when switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page p back to menu p + 1 and reports the page name; for example, page 2
                // tracks "monitor" and selects menu 3.
                switch (position) {
                    case 0:
                        levelSelector.selectMenu(1);
                        AnalyticsUtils.trackPage(MainActivity.this, "main");
                        break;
                    case 1:
                        AnalyticsUtils.trackPage(MainActivity.this, "efficiencyAnalysis");
                        levelSelector.selectMenu(2);

                        break;
                    case 2:
                        AnalyticsUtils.trackPage(MainActivity.this, "monitor");
                        levelSelector.selectMenu(3);
                        break;
                    case 3:
                        AnalyticsUtils.trackPage(MainActivity.this, "energy");
                        levelSelector.selectMenu(4);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
       // A disabled session store locks the drawer closed and turns off double-back exit; only an
       // enabled one starts the Beta upgrade check.
       if (!SessionStore.getInstance(getContext()).isEnabled()) {
            dl_home.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            exitOnDoubleBack = false;
        } else {
            Beta.init(getApplicationContext(), false);
            Beta.checkUpgrade(false, false);
        }

        com.zhy.autolayout.utils.AutoUtils.autoSize(leftDrawer);
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread; any exception thrown
     * while hiding the dialog is dropped.
     */
    @Subscribe
    public void onHomeDataLoadEvent(IntEvent event) {
        try {
            hideProgress();
        } catch (Exception ex) {

        }
    }


    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the action registered in initViews becomes a fresh AlarmEvent on
            // the default bus; the intent's extras are not read.
            org.greenrobot.eventbus.EventBus.getDefault().post(new AlarmEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDrawerLayoutEvent(RefreshEvent event) {
        // Runs on the main thread, as openDrawer needs, and opens the drawer for every
        // RefreshEvent whatever it carries.
        dl_home.openDrawer(leftDrawer);
        AnalyticsUtils.trackPage(MainActivity.this, "leftDrawer");
    }

    @Override
    public void onClick(View v) {
        // Two drawer rows open web pages through openWebPage and three open native screens; the
        // ll_company id is the row bound to the ll_company_manage field.
        int id = v.getId();
        if (id == R.id.ll_person) {
            openWebPage("个人中心", "person", "personalCenter");
        }  else if (id == R.id.ll_company) {
            openActivity(PowerInfoActivity.class);
        } else if (id == R.id.ll_contact) {
            openWebPage("联系方式", "contactInfo", "contactInfo");
        } else if (id == R.id.ll_order) {
            openActivity(OrderListActivity.class);
        } else if (id == R.id.ll_system_setting) {//系统设置
            openActivity(SystemActivity.class);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the name, company and logo are set again each time the screen
        // comes back into view.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void openWebPage(String title, String path, String eventId) {
        // CommonWebViewActivity receives the title, the StorageConfig web base URL with the path
        // appended (base URL + "person" for the first row) and the event id as extras.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("title", title);
        paramsMap.put("url", StorageConfig.StoragePaths.getWebBaseUrl() + path);
        paramsMap.put("eventId", eventId);
        openActivity(CommonWebViewActivity.class, paramsMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initViews; leaving it registered past destruction
        // would leak the registration.
        unregisterReceiver(receiver);
    }
}

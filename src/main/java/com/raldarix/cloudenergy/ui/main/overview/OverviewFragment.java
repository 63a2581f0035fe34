/*
 * Drives the overview screen: a self-advancing image banner, a two-page pager of energy and
 * power-load child fragments, station summary fields and a title-bar station picker. A presenter
 * created in the constructor receives the chosen station and reloads on refresh, answering through
 * showTitle, showStationInfo and hideRefreshing. Station choices come from a cached list, and a
 * pick is saved to the data repository before the presenter gets it. A Handler runnable advances
 * the banner every three seconds, and pause, resume and banner drags cancel and restart it.
 */
package com.raldarix.cloudenergy.ui.main.overview;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ScreenUtils;

import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.AppUtils;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.util.DialogUtil;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.event.IntEvent;
import com.raldarix.cloudenergy.event.RefreshEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.model.TreeNodeModel;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.ui.alarm.AlarmActivity;
import com.raldarix.cloudenergy.ui.main.overview.energy.EnergyFragment;
import com.raldarix.cloudenergy.ui.main.overview.load.PowerLoadFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the title-bar buttons, both tab headers and the station title,
 * and as the touch listener for the banner pager; onClick tells them apart by view ID.
 */
public class OverviewFragment extends AppBaseFragment
    implements View.OnClickListener, View.OnTouchListener, OverviewContract.OverviewView {

    /**
     * Two separate pagers: vp_home cycles the banner images, while homeViewPager holds the child
     * pages, where 0 is energy and 1 is power load, the same indices the tab headers and the
     * load-finished event use.
     */
    @BindView(R2.id.vp_home) ViewPager vp_home;
    @BindView(R2.id.home_viewpager) ViewPager homeViewPager;

    @BindView(R2.id.ll_home_energy) LinearLayout ll_home_energy;
    @BindView(R2.id.ll_home_load) LinearLayout ll_home_powerload;

    @BindView(R2.id.tvEnergy) TextView tvEnergy;
    @BindView(R2.id.tvPowerLoad) TextView tvPowerLoad;

    @BindView(R2.id.scrollView) ScrollView scrollView;
    @BindView(R2.id.tv_dropdown) TextView tvDropDown;
    @BindView(R2.id.ll_title) LinearLayout ll_title;

    @BindView(R2.id.tvSubStation) TextView tvSubStation;
    @BindView(R2.id.tvTransform) TextView tvTransformer;
    @BindView(R2.id.tvMonitor) TextView tvMonitor;

    /**
     * Second copy of the three station fields for the compact layout; showStationInfo fills both
     * copies so whichever layout initViews made visible shows current values.
     */
    @BindView(R2.id.tvSubStation2) TextView tvSubStation2;
    @BindView(R2.id.tvTransform2) TextView tvTransformer2;
    @BindView(R2.id.tvMonitor2) TextView tvMonitor2;
    @BindView(R2.id.tvRadio) TextView tvRadio;

    @BindView(R2.id.rlOverviewLarge) RelativeLayout rlOverviewLarge;
    @BindView(R2.id.llOverviewSmall) LinearLayout llOverviewSmall;

    @BindView(R2.id.rlBannerContainer) RelativeLayout rlBannerContainer;
    @BindView(R2.id.llIndicator) LinearLayout llIndicator;
    @BindView(R2.id.gradientView) View gradientView;

    /**
     * Both are created in initViews, so the lifecycle and touch methods that use them expect the
     * view to have been created first.
     */
    private Handler handler;
    private ArrayList<Integer> bannerIds;
    private boolean initialFlag = true;

    private StationModel currentStation;
    private ArrayList<StationModel> stations;
    private OptionPicker stationPicker;
    /**
     * Parallel to stations: the label at index i belongs to stations.get(i), which lets a picker
     * index map straight back to a station.
     */
    private String[] stationNames;
    /**
     * Banner page now shown; the scroll listener keeps it in step with manual swipes, so the timer
     * continues from wherever the user left the banner.
     */
    private int bannerIndex = 0;
    private int stationIndex = 0;

    /**
     * Advances the banner one page and reposts itself after 3000 ms; with three images, index 2
     * becomes (2 + 1) % 3 = 0, wrapping to the first. The empty-list check stops both the modulo
     * by zero and the repost.
     */
    private Runnable bannerRunnable = new Runnable() {
        @Override public void run() {
            if (bannerIds.size() > 0) {
                bannerIndex = (bannerIndex + 1) % bannerIds.size();
                vp_home.setCurrentItem(bannerIndex);
                handler.postDelayed(this, 3 * 1000);
            }
        }
    };

    private OverviewContract.OverviewPresenter presenter;

    public static OverviewFragment newInstance() {
        return new OverviewFragment();
    }

    /**
     * Passes the layout to the base class and creates the presenter up front, before any lifecycle
     * method runs; setPresenter can still replace it later.
     */
    public OverviewFragment() {
        super(R.layout.fragment_main);
        presenter = StationOverviewPresenter.create(this);
    }

    /**
     * Picks a layout from the session flag: when enabled, the compact overview and image banner
     * show; otherwise the large overview with a fixed background shows and the banner pager,
     * gradient and indicator are hidden. The banner is built and its timer posted either way.
     */
    private void initViews() {
        if (SessionStore.getInstance(getContext()).isEnabled()) {
            llOverviewSmall.setVisibility(View.VISIBLE);
            rlOverviewLarge.setVisibility(View.GONE);
            vp_home.setVisibility(View.VISIBLE);
        } else {
            rlBannerContainer.setBackgroundResource(R.drawable.main_bg);
            llOverviewSmall.setVisibility(View.GONE);
            rlOverviewLarge.setVisibility(View.VISIBLE);
            vp_home.setVisibility(View.GONE);
            gradientView.setVisibility(View.GONE);
            llIndicator.setVisibility(View.GONE);
        }

        handler = new Handler();
        bannerIds = new ArrayList<>();

        ll_home_energy.setOnClickListener(this);
        ll_home_powerload.setOnClickListener(this);
        // With only two pages, a limit of 1 keeps both child fragments instantiated, so the
        // adapter holds references to both for refresh.
        homeViewPager.setOffscreenPageLimit(1);
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Page 0 is the energy tab, so any other page highlights power load; every selection
            // also logs the same analytics event.
            @Override public void onPageSelected(int position) {
                updateTabSelection(position == 0);
                AnalyticsUtils.onEvent(getContext(), "overview_load");
            }

            // Pull-to-refresh is allowed only while the pager is idle, so a sideways drag is not
            // read as a refresh gesture.
            @Override public void onPageScrollStateChanged(int state) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
        homeViewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));

        // Pull-to-refresh is also enabled only when the scroll view is at its top (scrollY 0);
        // this listener and the pager listener set the same flag, and the latest call decides.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override public void onScrollChanged() {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }
        // Must follow the handler and list creation above, because initBanner fills bannerIds and
        // posts the first timer tick.
        initBanner();
        loadStations();
    }

    private void loadNewStation() {
        presenter.setStation(currentStation);
        showRefreshing();
        homeViewPager.setCurrentItem(0);
    }

    /**
     * Adds three image IDs, attaches an adapter that builds one ImageView per page, wires the
     * indicator dots and starts the timer. The adapter's map lets destroyItem remove the same view
     * instantiateItem added for that position.
     */
    @SuppressWarnings("rawtypes") private void initBanner() {
        bannerIds.add(R.drawable.banner_1);
        bannerIds.add(R.drawable.banner_2);
        bannerIds.add(R.drawable.banner_3);

        PagerAdapter adapter = new PagerAdapter() {

            private Map<Integer, View> views = new HashMap<>();

            @Override public Object instantiateItem(ViewGroup container, int position) {

                ImageView customImage = new ImageView(getContext());
                customImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                customImage.setImageDrawable(ContextCompat.getDrawable(getContext(), bannerIds.get(position)));

                container.addView(customImage);
                views.put(position, customImage);

                return customImage;
            }

            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
                views.remove(position);
            }

            @Override public int getCount() {
                return bannerIds.size();
            }

            @Override public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        vp_home.setAdapter(adapter);
        vp_home.setCurrentItem(0);
        vp_home.setOnTouchListener(this);
        vp_home.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly during a drag, with position as the leftmost visible page; the
                // dot at that index is drawn selected, and the first three indicator children are
                // expected to be ImageViews.
                bannerIndex = position;
                for (int i = 0; i < 3; i++) {
                    ImageView imageView = (ImageView) llIndicator.getChildAt(i);
                    if (i == position) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.indicator_selected));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.indicator_un_selected));
                    }
                }
            }

            @Override public void onPageSelected(int position) {
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });

        // The first automatic advance comes three seconds after setup; onResume cancels and
        // reposts this same runnable.
        handler.postDelayed(bannerRunnable, 3 * 1000);
    }

    @Override public void setPresenter(OverviewContract.OverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override protected String getPageName() {
        return "overview";
    }

    /**
     * An empty title still goes through initTitle but leaves the title bar's current text
     * unchanged.
     */
    @Override public void showTitle(String title) {
        initTitle(title);
        if (titleBar != null && !TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Any exception here, such as a field not yet bound, is printed and swallowed, so this
     * presenter callback never throws.
     */
    @Override public void showStationInfo(String stationNum, String transformer, String monitor) {
        try {
            tvSubStation.setText(stationNum);
            tvMonitor.setText(monitor);
            tvTransformer.setText(transformer);
            tvSubStation2.setText(stationNum);
            tvMonitor2.setText(monitor);
            tvTransformer2.setText(transformer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the presenter to reload, then notifies the content adapter, whose override makes both
     * child pages fetch again.
     */
    @Override protected void refreshData() {
        presenter.loadData();
        if (homeViewPager.getAdapter() != null) {
            homeViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override protected void loadData() {
        // do nothing
    }

    @Override public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Marks one tab header selected with the indicator drawable and selected text color and resets
     * the other to a white background and normal color; true means the energy tab.
     */
    private void updateTabSelection(boolean isEnergy) {
        if (isEnergy) {
            ll_home_powerload.setBackgroundColor(Color.WHITE);
            ll_home_energy.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.viewpager_indicator));
            tvEnergy.setTextColor(ContextCompat.getColor(getContext(), R.color.home_title_selected));
            tvPowerLoad.setTextColor(ContextCompat.getColor(getContext(), R.color.home_title_normal));
        } else {
            ll_home_energy.setBackgroundColor(Color.WHITE);
            ll_home_powerload.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.viewpager_indicator));
            tvPowerLoad.setTextColor(ContextCompat.getColor(getContext(), R.color.home_title_selected));
            tvEnergy.setTextColor(ContextCompat.getColor(getContext(), R.color.home_title_normal));
        }
    }

    /**
     * Reads the cached list under key station_list and returns early when it is null or empty. The
     * dropdown arrow, title click and labels are set up only for two or more stations; each label
     * is the station name, or the short name when that is empty.
     */
    @SuppressWarnings("unchecked")
    public void loadStations() {
        stations = (ArrayList<StationModel>) CacheUtils.readObject(getContext(), "station_list");
        if (stations == null || stations.size() <= 0) {
            return;
        }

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

    /**
     * Launches another app by package and activity name when it is installed; otherwise shows a
     * dialog whose positive button opens that package's store listing. Exceptions while launching
     * or building the dialog are printed and swallowed.
     */
    @OnClick(R2.id.tvRadio) void OnRadioClick(View view) {
        try {
            if (AppUtils.isAppInstalled(getContext(), "com.mm.android.lc")) {
                AppUtils.launchApp(getContext(), "com.mm.android.lc", "com.mm.android.lc.login.SplashActivity");
            } else {
                DialogUtil.createDialog(getContext(), "", "你先还没有安装乐橙App，请下载安装", "下载安装", "关闭",
                    new DialogInterface.OnClickListener() {
                        @Override public void onClick(final DialogInterface dialogInterface, int i) {
                            Uri uri = Uri.parse("market://details?id=com.mm.android.lc");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        }
                    }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left button posts a RefreshEvent when the session flag is set, otherwise closes the host
     * activity. Right button opens alarms and clears the alarm tip. The title re-reads the cache
     * first, so the picker lists the latest saved stations, and opens only for two or more.
     */
    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_left) {
            if (SessionStore.getInstance(getContext()).isEnabled()) {
                EventBus.getDefault().post(new RefreshEvent());
            } else {
                getActivity().finish();
            }
        } else if (id == R.id.ll_right) {
            startActivity(AlarmActivity.class);
            titleBar.hideAlarmTip();
        } else if (id == R.id.ll_home_energy) {
            homeViewPager.setCurrentItem(0);
        } else if (id == R.id.ll_home_load) {
            homeViewPager.setCurrentItem(1);
        } else if (id == R.id.ll_title) {
            loadStations();
            if (stations != null && stations.size() > 1) {
                showStationPicker();
            }
        }
    }

    private void showStationPicker() {
        stationPicker = new OptionPicker(getActivity(), stationNames);
        // Text sizes are 4 dp and 6 dp converted to pixels.
        stationPicker.setButtonTextSize((int) ScreenUtils.dp2px(getContext(), 4));
        stationPicker.setTextSize((int) ScreenUtils.dp2px(getContext(), 6));
        stationPicker.setOffset(1);
        // stationIndex is a position in stations. It is matched to the current station before the
        // picker opens.
        for (int i = 0; i < stations.size(); ++i) {
            if (currentStation != null && TextUtils.equals(stations.get(i).getStationId(), currentStation.getStationId())) {
                stationIndex = i;
                break;
            }
        }
        // If the current station is not in the list, the previous stationIndex (0 at first) stays
        // selected.
        stationPicker.setSelectedIndex(stationIndex);
        stationPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            // Choosing the already selected index does nothing. Otherwise, moving from 0 to 2
            // makes stations.get(2) current, saves it to the repository, shows its label as the
            // title and hands it to the presenter through loadNewStation.
            @Override public void onOptionPicked(int index, String item) {
                if (index != stationIndex) {
                    stationIndex = index;
                    currentStation = stations.get(stationIndex);
                    DataRepository.getInstance().saveStation(currentStation);
                    titleBar.setTitle(item);
                    loadNewStation();
                }
            }
        });
        stationPicker.show();
    }

    //////////////////// viewpager adapter ////////////////////////////////////

    public class HomePagerAdapter extends FragmentPagerAdapter {

        /**
         * Live child fragments, captured in instantiateItem rather than getItem because the
         * fragment manager may hand back an existing fragment without calling getItem.
         */
        private EnergyFragment energyFragment;
        private PowerLoadFragment powerLoadFragment;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Called only when the fragment manager has no fragment stored for the position; positions
         * other than 0 and 1 return null.
         */
        @Override public Fragment getItem(int position) {
            AppBaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    baseFragment = EnergyFragment.newInstance();
                    break;
                case 1:
                    baseFragment = PowerLoadFragment.newInstance();
                    break;
            }

            return baseFragment;
        }

        @Override public int getCount() {
            return 2;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);

            switch (position) {
                case 0:
                    energyFragment = (EnergyFragment) fragment;
                    break;
                case 1:
                    powerLoadFragment = (PowerLoadFragment) fragment;
                    break;
            }

            return fragment;
        }

        /**
         * After the base notification, refreshes the energy page and reloads the power-load page;
         * nothing is refreshed until the energy page has been instantiated.
         */
        @Override public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            if (energyFragment != null) {
                energyFragment.refresh();
                powerLoadFragment.reload();
            }
        }
    }

    /**
     * initViews runs only after super.onCreateView has produced the layout, since it works on the
     * view fields.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews();

        // From API 21 the title bar gets a top margin equal to the status bar height, so it sits
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout titleBarLayout = (RelativeLayout) view.findViewById(R.id.rl_titlebar);
            if (titleBarLayout != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBarLayout.getLayoutParams();
                layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
                titleBarLayout.setLayoutParams(layoutParams);
            }
        }
        return view;
    }

    /**
     * Each start restarts the presenter, resets the title to the app name with an alarm button,
     * reloads the current station and picks the left icon from the session flag: user icon or back
     * icon.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
        initTitle(R.string.app_name);
        titleBar.setRightButton(R.string.ic_alarm, this);
        titleBar.setRightVisible(true);
        currentStation = getStationModel();
        if (SessionStore.getInstance(getContext()).isEnabled()) {
            titleBar.setLeftButton(R.string.ic_user, this);
        } else {
            titleBar.setLeftButton(R.string.ic_back, this);
        }
        // Tree nodes are requested only for a station with a non-empty ID, with group code 27001.
        if (!TextUtils.isEmpty(currentStation.getStationId())) {
            loadTreeNodes(currentStation.getStationId(), 27001);
        }
    }

    /**
     * A non-empty result is saved to the repository; an empty or null list leaves earlier saved
     * nodes as they were, and errors go only to the base observer.
     */
    private void loadTreeNodes(String stationId, final int groupCode) {
        EnergyApi.getInstance().queryTreeNodes(stationId, groupCode)
            .subscribe(new BaseObserver<List<TreeNodeModel>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(List<TreeNodeModel> list) {
                    super.onNext(list);
                    if (list != null && list.size() > 0) {
                        DataRepository.getInstance().saveTreeNodes(list);
                    }
                }
            });
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(bannerRunnable);
    }

    /**
     * Removing before posting leaves a single pending advance, so the banner does not move twice
     * per period after resuming.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacks(bannerRunnable);
        handler.postDelayed(bannerRunnable, 3 * 1000);
    }

    /**
     * Each drag movement pushes the next automatic advance three seconds out, so the banner does
     * not jump while being dragged. Returning false lets the pager still handle the touch.
     */
    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (bannerIds.size() != 0){
                    handler.removeCallbacks(bannerRunnable);
                    handler.postDelayed(bannerRunnable, 3 * 1000);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Stops the spinner only when the event's value equals the content page now shown, so a
     * finished load on the hidden page leaves the visible page's spinner running.
     */
    @Subscribe
    public void onHomeDataLoadEvent(IntEvent event) {
        if (event.getValue() == homeViewPager.getCurrentItem()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}

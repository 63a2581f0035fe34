/*
 * Shows a station's load overview: real-time load, power factor and capacity from the presenter;
 * last month's maximum load from a two-step request; and one pager page per substation.
 * loadInitialData first sets the month window. loadPointData then fetches points for one metric
 * code, caches metric → point id, and chains into loadMaxMonthLoad with that window. The presenter
 * reports back through showData, which fills the summary and rebuilds the substation pager and
 * tabs. Refresh, reload and the login event rerun the same requests and reuse the window set at
 * creation.
 */
package com.raldarix.cloudenergy.ui.main.overview.load;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.utils.DateRangeUtils;
import com.raldarix.cloudenergy.utils.DateUtils;
import com.raldarix.cloudenergy.utils.NumberUtils;
import com.raldarix.cloudenergy.event.LoginEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.PointModel;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.zhy.autolayout.widget.AutoTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class PowerLoadFragment extends AppBaseFragment implements LoadContract.LoadView {


    //上月最高负荷
    @BindView(R.id.tvMaxMonthLoad)
    TextView tvMaxMonthLoad;

    //上月最高负荷的时间
    @BindView(R.id.tvMaxMonthLoadTime)
    TextView tvMaxMonthLoadTime;

    //实时负荷
    @BindView(R.id.tvRealTimeLoad)
    TextView tvRealTimeLoad;

    //功率因数
    @BindView(R.id.tvPowerFactor)
    TextView tvPowerFactor;

    //额定容量
    @BindView(R.id.tvCapacity)
    TextView tvCapacity;

    @BindView(R.id.tabSubStation)
    AutoTabLayout tabLayout;

    @BindView(R.id.vpSubStation)
    ViewPager viewPager;

    /**
     * Start of the first day of the current month and end of today, as millisecond strings. Set
     * only in loadInitialData, and read by every later max-load request.
     */
    private  String startTime;

    private String endTime;


    //所有设备的测点id
    private String pointIds;

    /**
     * Metric code → point id, rebuilt on each point response. loadPointData reads the point for
     * the power metric from it.
     */
    private Map<String, String> pointIdByMetric = new HashMap<>();

    // The tab-switch listener currently attached to the pager.
    private ViewPager.OnPageChangeListener substationPageListener;


    /**
     * Created with this view at construction. setPresenter can replace it before loadData calls
     * presenter.start().
     */
    private LoadContract.LoadPresenter presenter = LoadPresenterImpl.create(this);

    public PowerLoadFragment() {
        super(R.layout.fragment_home_load);
    }

    /**
     * 构造功率指标的json list
     *
     * @return
     */
    private String buildPowerMetricJson() {
        // A one-element JSON array holding the metric code. The same code is the lookup key in
        // loadPointData, so the two must stay equal or no point id is found.
        JSONArray arr = new JSONArray();
        arr.put("02030003");
        return arr.toString();
    }

    /**
     * Wraps one id as a one-element JSON array string, the form passed to queryDetailPoints as the
     * station ids.
     */
    private String toJsonArray(String string) {
        JSONArray arr = new JSONArray();
        arr.put(string);
        return arr.toString();
    }

    /**
     *各测点id和对应的指标组成map
     * @param pointModelList
     * @return
     */
    private String buildPointIds(List<PointModel> pointModelList) {
        // Joins the point ids with commas and fills the metric cache as a side effect. The
        // trailing comma is deleted at the end, which needs a non-empty list; the caller checks
        // the size first. A later point with the same metric code overwrites an earlier one in the
        // cache.
        StringBuffer sb = new StringBuffer();
        for (PointModel item : pointModelList) {
            sb.append(item.getPointId()).append(",");
            //metric -> point id的缓存
            pointIdByMetric.put(item.getMetricCode(), item.getPointId());
        }
        //删除最后的一个","号
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * 加载某个变电站的所有设备的测点信息
     */
    private void loadPointData(String stationIds, String metricCodes) {
        // Errors only reach the base observer, so the max-load views keep what they showed before.
        EnergyApi.getInstance().queryDetailPoints(stationIds, metricCodes)
                .subscribe(new BaseObserver<List<PointModel>>() {
                    @Override
                    public void onNext(List<PointModel> value) {
                        super.onNext(value);
                        if (value != null && value.size() > 0) {

                            //清除原有的
                            pointIdByMetric.clear();
                            pointIds = buildPointIds(value);

                            //加载变电站的上月最大负荷
                            String etMaxMonthLoad = pointIdByMetric.get("02030003");
                            // The window fields are read at this moment, so loadInitialData must
                            // have set them; otherwise null times are sent.
                            loadMaxMonthLoad(etMaxMonthLoad,
                                    startTime,
                                    endTime,
                                    0,
                                    -1,
                                    "1",
                                    "m",
                                    "previous"
                            );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 加载变电站的上月最大负荷和发生时间
     */
    private void loadMaxMonthLoad(String pointIds,
                                  String startTime,
                                  String endTime,
                                  int spanType,
                                  int spanValue,
                                  String orderType,
                                  String groupBy,
                                  String accDirection) {
        // Both text views fall back to "0" and an empty time on a null result, on a request error,
        // and on any exception while reading the result.
        EnergyApi.getInstance().getMaxFH(pointIds, startTime, endTime, spanType, spanValue, orderType, groupBy, accDirection)
                .subscribe(new BaseObserver<Map>() {
                    @Override
                    public void onNext(Map value) {
                        super.onNext(value);
                        if (value != null) {

                            try {
                                // The value "v" is shown with two decimals when a time "t" is
                                // present. When "t" is missing, the time parse below throws, and
                                // the catch writes "0" and an empty time.
                                if (value.get("t") != null) {
                                    tvMaxMonthLoad.setText(NumberUtils.toTwoDecimals(value.get("v").toString()) + "" );
                                } else {
                                    tvMaxMonthLoad.setText("0");
                                }
                                tvMaxMonthLoadTime.setText(DateUtils.formatMillis("yyyy-MM-dd HH:mm", Long.valueOf(value.get("t").toString())));
                            } catch (Exception ex) {
                                tvMaxMonthLoad.setText("0");
                                tvMaxMonthLoadTime.setText("");
                            }
                        } else {
                            tvMaxMonthLoad.setText("0");
                            tvMaxMonthLoadTime.setText("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvMaxMonthLoad.setText("0");
                        tvMaxMonthLoadTime.setText("");
                    }
                });

    }

    /**
     * Builds the fragment with an empty argument bundle; this class reads no arguments.
     */
    public static PowerLoadFragment newInstance() {
        PowerLoadFragment fragment = new PowerLoadFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void setPresenter(LoadContract.LoadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(Map map, List<Map> value) {
        try {
            Map<String, Object> financeSummaryCount = (Map<String, Object>) map.get("gl");
            if (financeSummaryCount != null) {
            }

            tvRealTimeLoad.setText(StringUtils.formatNumber(map.get("ssfh"),0));
            tvPowerFactor.setText(StringUtils.formatNumber(map.get("glys"), 2));
            tvCapacity.setText(StringUtils.formatNumberOrDefault(getStationModel().getRunCapacity()
                    , 0,""));

            SubStationPagerAdapter adapter = new SubStationPagerAdapter(value);
            viewPager.setAdapter(adapter);

            //统计切换标签的次数
            if (substationPageListener != null) {
                viewPager.removeOnPageChangeListener(substationPageListener);
            }
            substationPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    AnalyticsUtils.onEvent(getContext(), "overview_load_substation");

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewPager.addOnPageChangeListener(substationPageListener);

            // setupWithViewPager creates the tabs from the adapter's page titles. Each tab then
            // gets the custom layout, whose android.R.id.text1 view TabLayout fills with the
            // title. The first tab is marked selected to match page 0.
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {

                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.tablayout_item);

                TextView text = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                if (i == 0) {
                    text.setSelected(true);
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void refreshData() {
        loadData();
    }

    @Override
    protected void loadData() {

        presenter.start();

        //加载当前变电站所有设备的测点
        loadPointData(toJsonArray(getStationModel().getStationId())
                , buildPowerMetricJson());
    }

    /**
     * 首次加载数据
     */
    protected void loadInitialData() {
        // The window must be set before loadPointData, whose callback reads it. It spans from the
        // start of the month's first day to the end of today.
        startTime = String.valueOf(DateRangeUtils.startOfDay(DateRangeUtils.getFirstDayOfMonth()));
        endTime = String.valueOf(DateRangeUtils.endOfDay(DateRangeUtils.getToday()));

        //加载当前变电站所有设备的测点
        loadPointData(toJsonArray(getStationModel().getStationId())
                , buildPowerMetricJson());

        loadData();

    }

    public void reload(){
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Initial loading starts once the base class has produced the view.
        loadInitialData();

        return view;

    }

    /**
     * 更换了售电公司
     */
    @Subscribe
    public void onPowerClientChange(LoginEvent event) {
        loadData();

        //加载当前变电站所有设备的测点
        loadPointData(toJsonArray(getStationModel().getStationId())
                , buildPowerMetricJson());
    }

    /**
     * One page per substation map. Each page is a SubStationInfoView fed that substation's
     * transformer and generator lists.
     */
    public class SubStationPagerAdapter extends PagerAdapter {

        /**
         * Pages by position, kept so destroyItem removes the same view that instantiateItem added.
         * The array is sized once from the list given to the constructor.
         */
        private View[] views;

        private List<Map> substations;

        public SubStationPagerAdapter(List<Map> substations) {

            views = new View[substations.size()];

            this.substations = substations;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views[position]);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Tab titles come from "substationName"; an entry without it throws here.
            return substations.get(position).get("substationName").toString();
        }

        @Override
        public int getCount() {
            return substations.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            SubStationInfoView subStationInfoView = new SubStationInfoView(getContext());

            container.addView(subStationInfoView);

            Map subStation = substations.get(position);

            subStationInfoView.setData((List<Map>) subStation.get("transformerList")
                    , (List<Map>) subStation.get("generatorList"));

            views[position] = subStationInfoView;

            return subStationInfoView;
        }
    }


}

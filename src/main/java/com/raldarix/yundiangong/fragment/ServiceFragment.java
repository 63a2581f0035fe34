/*
 * Shows a service dashboard: a list whose two header views hold overview counts and a 12-month bar
 * chart of alarm statistics, with repair orders below them. onCreateView builds the headers, chart
 * and callbacks, then starts mergeAlarmData. alarmCallback.onNext sorts each returned item by type
 * into allRepairOrders, monthStats or untreatedCounts, or fills the overview texts, and its
 * onComplete pushes them into the list, the level counters and the chart. The spinner reloads only
 * the chart through monthStatCallback, pull-to-refresh resets state and repeats the merged load,
 * and load-more pages through loadTimeoutOrders. monthStats is shared by the chart, its axis
 * formatter and both callbacks, and it must keep exactly 12 entries.
 */
package com.raldarix.yundiangong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.activity.AlarmInfoActivity;
import com.raldarix.yundiangong.activity.OrderDetailActivity;
import com.raldarix.yundiangong.adapter.OverTimeAdapter;
import com.raldarix.yundiangong.api.PowerClientApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.config.AppConstants;
import com.raldarix.yundiangong.entity.AlarmMonthStatByEventLevelAndMonth;
import com.raldarix.yundiangong.entity.ServiceOverview;
import com.raldarix.yundiangong.entity.UntreatedAlarmCount;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.utils.TimeUtils;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.angmarch.views.NiceSpinner;

public class ServiceFragment extends com.raldarix.yundiangong.fragment.BaseFragment implements View.OnClickListener, OnChartValueSelectedListener {

    /**
     * Labels bars with whole numbers grouped in thousands, so a count of 12345 is drawn as
     * "12,345".
     */
    class ThousandsValueFormatter implements IValueFormatter {
        private DecimalFormat format;

        public ThousandsValueFormatter() {
            format = new DecimalFormat("###,###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return format.format(value);
        }
    }

    /**
     * Turns an x position into a label by indexing the list it was given, which is the live
     * monthStats list. Resets and count updates therefore show without replacing the formatter.
     * Positions run 0..11, and x = 0 reads the oldest month.
     */
    class MonthAxisFormatter implements IAxisValueFormatter {

        private List<AlarmMonthStatByEventLevelAndMonth> months;

        public MonthAxisFormatter(List<AlarmMonthStatByEventLevelAndMonth> months) {
            this.months = months;
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return months.get((int) value).getMonth() + "月";
        }
    }

    private View rootView;
    private LinearLayout unhandleLayout, seriousLayout, normalLayout, forecastLayout, companyLayout;
    private TextView unhandleText, seriousText, normalText, forecastText, companyCountText, deviceCountText, capacityText;
    @BindView(R.id.service_fragment_listview)
    ListView listview;
    @BindView(R.id.service_fragment_pulltorefresh)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Two list headers: the overview block is added first and the chart block second, which is why
     * item clicks subtract 2.
     */
    private View overviewHeaderView, chartHeaderView;
    /**
     * Footer shown only while repairOrders is empty; refreshOrderList removes it before deciding,
     * so it is never added twice.
     */
    View emptyView;
    private NiceSpinner spinner;
    private OverTimeAdapter adapter;
    private BarChart barChart;

    /**
     * repairOrders is the list the adapter renders. allRepairOrders collects every page and every
     * merged response and is copied into repairOrders on each refresh.
     */
    private ArrayList<RepairOrder> repairOrders = new ArrayList<>();
    private ArrayList<RepairOrder> allRepairOrders = new ArrayList<>();
    /**
     * Twelve month buckets, oldest first, each keyed by its month number as a string with no
     * leading zero ("1".."12"). resetMonthStats fills them with zeros and responses overwrite the
     * counts.
     */
    private ArrayList<AlarmMonthStatByEventLevelAndMonth> monthStats = new ArrayList<>();
    /**
     * Untreated alarm counts per event level, gathered in alarmCallback.onNext and totalled in its
     * onComplete; cleared on pull-to-refresh.
     */
    private ArrayList<UntreatedAlarmCount> untreatedCounts = new ArrayList<>();

    /**
     * The callbacks are created in initCallbacks and wrapped in a ProgressSubscriber at call time,
     * so no request may start before initCallbacks has run.
     */
    private ResultCallback<BaseResponse<List<RepairOrder>>> repairOrderCallback;
    private ResultCallback<BaseResponse<List<AlarmMonthStatByEventLevelAndMonth>>> monthStatCallback;
    private ResultCallback<BaseResponse<Object>> alarmCallback;

    /**
     * Paging state for load-more; pageNo is the last page that returned orders and starts at 1.
     */
    private int pageNo = 1, pageSize = 10;
    /**
     * Level filter chosen in the spinner: empty for all levels, otherwise "1", "2" or "3".
     * Pull-to-refresh reuses it.
     */
    private String eventLevel = "";
    /**
     * True while a load-more is pending, so repairOrderCallback advances pageNo only for load-more
     * results.
     */
    private Boolean loadingMore = false;

    public ServiceFragment() {
        super(R.layout.fragment_service);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates fragment_service; ButterKnife then fills listview and
        // pullToRefreshLayout from that view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);

        // Inflated with the list as parent but not attached; it is added as a footer only when
        // needed.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, listview, false);

        // The month buckets must exist before initChartHeader, because setupChart reads all 12
        // entries at once. The overview header is added before the chart header, so list positions
        // 0 and 1 are the two headers.
        resetMonthStats();
        initOverviewHeader();
        initChartHeader();

        initRefresh();
        // The adapter is set after both headers have been added.
        initListView();
        // Must run before the first request below, which hands these callbacks to
        // ProgressSubscribers.
        initCallbacks();

        // First load: all levels, page 1, with showProgress on.
        loadAlarmOrders("", pageNo, pageSize, true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts AlarmInfoActivity with an int extra "type"; onClick passes 1 for the untreated tile
     * and 2, 3 and 4 for the high, medium and low tiles.
     */
    private void openAlarmInfo(int type) {
        Intent intent = new Intent(getActivity(), AlarmInfoActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Requests one page of timeout orders for load-more, with results going to
     * repairOrderCallback. The system-admin position string sends the user's own id, and every
     * other position sends the session electrician's id; both send the electrician's area.
     */
    private void loadRepairOrders(int pageNo, int pageSize) {
        UserModel user = getNowUser();

        if (user.getPosition().equals("系统管理岗")) {
            new PowerClientApi().loadTimeoutOrders(user.getCustomerId(), user.getUser(), user.getPosition(), ElectricianSession.getInstance().getElectrician().getAreaId(),
                    pageNo, pageSize, new ProgressSubscriber(repairOrderCallback, getActivity()));
        } else {
            new PowerClientApi().loadTimeoutOrders(user.getCustomerId(), ElectricianSession.getInstance().getElectrician().getElectricianId(), user.getPosition(),
                    ElectricianSession.getInstance().getElectrician().getAreaId(), pageNo, pageSize, new ProgressSubscriber(repairOrderCallback, getActivity()));
        }
    }

    /**
     * Starts the merged request for the given level, covering the span from a year ago to now.
     * Each emitted response passes through alarmCallback.onNext, and the end of the stream goes to
     * onComplete or onError. For the admin position the area argument is empty; otherwise the
     * electrician's id and area are sent.
     */
    private void loadAlarmOrders(String level, int pageNo, int pageSize, boolean showProgress) {
        UserModel user = getNowUser();

        if (user.getPosition().equals("系统管理岗")) {
            new PowerClientApi().mergeAlarmData(user.getCustomerId(), user.getUser(), user.getPosition(), "", TimeUtils.lastYearTimeSeconds(),
                    TimeUtils.currentTimeSeconds(), level, pageNo, pageSize, new ProgressSubscriber(alarmCallback, getActivity()).setShowProgress(showProgress));
        } else {
            new PowerClientApi().mergeAlarmData(user.getCustomerId(), ElectricianSession.getInstance().getElectrician().getElectricianId(), user.getPosition(),
                    ElectricianSession.getInstance().getElectrician().getAreaId(), TimeUtils.lastYearTimeSeconds(), TimeUtils.currentTimeSeconds(), level, pageNo, pageSize,
                    new ProgressSubscriber(alarmCallback, getActivity()).setShowProgress(showProgress));
        }
    }

    /**
     * Copies orders into the adapter's list. Passing allRepairOrders works because repairOrders is
     * a different list, so the clear below does not empty the source.
     */
    private void refreshOrderList(ArrayList<RepairOrder> orders) {
        repairOrders.clear();
        repairOrders.addAll(orders);

        // Removed first so the footer is never doubled; it is added back only when there are no
        // orders.
        listview.removeFooterView(emptyView);

        if (repairOrders.size() == 0) {
            listview.addFooterView(emptyView);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 重置12个月的月节点，默认值为初始值0
     */
    private void resetMonthStats() {
        // Walks back from the current month. In March the loop yields "3", "2", …, "4", and the
        // reverse turns this into "4" .. "3", so index 11 is the current month and every count
        // starts at 0.
        monthStats.clear();
        Calendar calendar = Calendar.getInstance();
        Date d = new Date();
        calendar.setTime(d);
        for (int i = 0; i < 12; i++) {
            int month = calendar.get(Calendar.MONTH) + 1;
            AlarmMonthStatByEventLevelAndMonth monthStat = new AlarmMonthStatByEventLevelAndMonth(String.valueOf(month), 0);
            monthStats.add(monthStat);
            // Calendar rolls the year over, so January steps back to December.
            calendar.add(Calendar.MONTH, -1);
        }
        Collections.reverse(monthStats);
    }

    private void initChartHeader() {
        chartHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_overtime_headerview1, listview, false);
        // Added after the overview header, so it becomes list position 1.
        listview.addHeaderView(chartHeaderView);

        initSpinner();
        setupChart();
    }

    /**
     * 设置如何展示柱状图
     */
    private void setupChart() {
        // Runs again after every stats load. The listener, axis settings and a new
        // MonthAxisFormatter are applied again each time, and updateChartData decides whether the
        // existing data set is reused.
        barChart = chartHeaderView.findViewById(R.id.overtime_headerview_chart);
        barChart.setOnChartValueSelectedListener(this);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.animateY(1500);
        barChart.getLegend().setEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setClickable(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(-1710619);
        xAxis.setTextColor(-6974059);
        xAxis.setTextSize(10);
        // One label for each month bucket.
        xAxis.setLabelCount(12);
        // The formatter holds monthStats by reference, so later count updates show on redraw.
        xAxis.setValueFormatter(new ServiceFragment.MonthAxisFormatter(monthStats));

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setAxisLineColor(-1710619);
        yAxis.setTextColor(-6974059);
        yAxis.setTextSize(10);
        // Keeps the axis minimum at 0, so bars are measured from zero.
        yAxis.setStartAtZero(true);
        barChart.getAxisLeft().setDrawGridLines(true);
        barChart.getAxisLeft().setGridColor(-1710619);
        updateChartData();
    }

    /**
     * Builds 12 entries, each with x = bucket index and y = that bucket's count. If the chart
     * already has a data set, the values are swapped in place and the chart is notified, which
     * keeps the styling. Otherwise the set is created and styled once.
     */
    private void updateChartData() {
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();

        for (int i = 0; i < 12; i++) {
            float x = i;
            float y = (float) monthStats.get(i).getCount();
            yValues.add(new BarEntry(x, y));
        }

        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set.setValues(yValues);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set = new BarDataSet(yValues, "Data Set");
            set.setHighlightEnabled(false);
            set.setColor(-867911438);
            set.setDrawValues(true);
            set.setValueTextSize(10f);
            set.setValueTextColor(-9408400);
            set.setValueFormatter(new ThousandsValueFormatter());
            set.setHighLightColor(-16755235);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            BarData data = new BarData(dataSets);
            // Width is in x-axis units, so each bar takes 0.4 of the one-unit gap between months.
            data.setBarWidth(0.4f);
            barChart.setData(data);
            // Pads the x range so the first and last bars are drawn whole.
            barChart.setFitBars(true);
        }

        barChart.invalidate();
    }

    /**
     * 初始化spinner
     */
    private void initSpinner() {
        spinner = chartHeaderView.findViewById(R.id.overtime_headerview_spinner);
        // Four entries; onItemSelected maps their positions to eventLevel.
        LinkedList<String> dataset = new LinkedList<>(Arrays.asList("全部", "严重", "一般", "预警"));
        spinner.attachDataSource(dataset);
        spinner.setTextColor(getResources().getColor(R.color.font_color_f2));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Buckets are zeroed before the reload, so months missing from the response stay
                // at 0.
                resetMonthStats();

                // Position 0 clears the filter, 1 asks for level "3", 2 for "2", and any later
                // position for "1". The value stays in eventLevel for pull-to-refresh.
                switch (position) {
                    case 0:
                        eventLevel = "";
                        loadOverdueStats();
                        break;
                    case 1:
                        eventLevel = "3";
                        loadOverdueStats();
                        break;
                    case 2:
                        eventLevel = "2";
                        loadOverdueStats();
                        break;
                    default:
                        eventLevel = "1";
                        loadOverdueStats();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 设置listview头部视图
     */
    private void initOverviewHeader() {
        listview.setHeaderDividersEnabled(false);

        overviewHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_overtime_headerview0, listview, false);
        listview.addHeaderView(overviewHeaderView);

        bindOverviewViews();
        bindStatusViews();
    }

    /**
     * 初始化控件监听事件
     */
    private void bindOverviewViews() {
        companyLayout = overviewHeaderView.findViewById(R.id.overtime_headerview_company_ll);
        companyCountText = overviewHeaderView.findViewById(R.id.overtime_headerview_company_count_textview);
        deviceCountText = overviewHeaderView.findViewById(R.id.overtime_headerview_device_count_textview);
        capacityText = overviewHeaderView.findViewById(R.id.overtime_headerview_capacity_textview);

        // Tapping the company tile is handled in onClick, which sends a broadcast.
        companyLayout.setOnClickListener(this);
    }

    /**
     * 通过报警信息的状态，添加点击事件
     */
    private void bindStatusViews() {
        unhandleLayout = overviewHeaderView.findViewById(R.id.overtime_headerview_unhandle_ll);
        seriousLayout = overviewHeaderView.findViewById(R.id.overtime_headerview_serious_ll);
        normalLayout = overviewHeaderView.findViewById(R.id.overtime_headerview_normal_ll);
        forecastLayout = overviewHeaderView.findViewById(R.id.overtime_headerview_forecast_ll);
        unhandleText = overviewHeaderView.findViewById(R.id.overtime_headerview_unhandle_tv);
        seriousText = overviewHeaderView.findViewById(R.id.overtime_headerview_serious_tv);
        normalText = overviewHeaderView.findViewById(R.id.overtime_headerview_normal_tv);
        forecastText = overviewHeaderView.findViewById(R.id.overtime_headerview_forecast_tv);

        unhandleLayout.setOnClickListener(this);
        seriousLayout.setOnClickListener(this);
        normalLayout.setOnClickListener(this);
        forecastLayout.setOnClickListener(this);
    }

    /**
     * 设置listview
     */
    private void initListView() {
        // The adapter reads repairOrders directly, so refreshOrderList changes that list in place
        // and then calls notifyDataSetChanged.
        adapter = new OverTimeAdapter(getActivity(), repairOrders);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are the two headers, so position 2 maps to repairOrders index
                // 0. The size check covers the empty-footer row, which sits at position 2 when
                // there are no orders.
                if (position < 2) {
                    return;
                }

                if (repairOrders.size() > 0) {
                    startActivity(OrderDetailActivity.class, repairOrders.get(position - 2));
                }
            }
        });
    }

    /**
     * 设置下拉刷新和加载更多监听
     */
    private void initRefresh() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Full reset, because the merged load appends to the collected data: paging goes
                // back to page 1, and the orders, untreated counts and month buckets are cleared.
                // The current spinner level is kept and the progress display is off.
                loadingMore = false;
                pageNo = 1;
                allRepairOrders.clear();
                untreatedCounts.clear();
                resetMonthStats();
                loadAlarmOrders(eventLevel, pageNo, pageSize, false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Asks for pageNo + 1. pageNo moves only after repairOrderCallback receives a
                // non-empty page, so a failed or empty load-more asks for the same page next time.
                loadingMore = true;
                loadRepairOrders(pageNo + 1, pageSize);
            }
        });
    }

    /**
     * 停止刷新动画
     */
    private void finishRefresh() {
        // Stops both the refresh and the load-more indicators; does nothing when
        // pullToRefreshLayout is null.
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh(0);
            pullToRefreshLayout.finishLoad(0);
        }
    }

    /**
     * 初始化回调函数
     */
    private void initCallbacks() {
        repairOrderCallback = new ResultCallback<BaseResponse<List<RepairOrder>>>() {
            @Override
            public void onError() {
                // On failure only the indicators stop; the list and pageNo are left as they were.
                finishRefresh();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(BaseResponse<List<RepairOrder>> listBaseResponse) {
                // Appends the page to allRepairOrders and shows the whole list again. For example,
                // with pageNo 1, a load-more that returns 10 orders adds them after the existing
                // ones and sets pageNo to 2. An empty page leaves pageNo unchanged.
                List<RepairOrder> orders = listBaseResponse.getDataList();

                finishRefresh();
                allRepairOrders.addAll(orders);
                refreshOrderList(allRepairOrders);

                if (orders.size() != 0 && loadingMore) {
                    pageNo++;
                }
            }
        };

        /**
         * 获取每个月的报警信息
         */
        monthStatCallback = new ResultCallback<BaseResponse<List<AlarmMonthStatByEventLevelAndMonth>>>() {
            @Override
            public void onError() {
                // On failure the chart is redrawn from the buckets zeroed by the spinner.
                updateChartData();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(BaseResponse<List<AlarmMonthStatByEventLevelAndMonth>> listBaseResponse) {
                // Each returned month is copied into its matching bucket, and onSuccess redraws
                // the chart after every item has been handled.
                List<AlarmMonthStatByEventLevelAndMonth> dataList = listBaseResponse.getDataList();

                AlarmMonthStatByEventLevelAndMonth[] monthStatsArray = new AlarmMonthStatByEventLevelAndMonth[dataList.size()];
                dataList.toArray(monthStatsArray);
                Observable.fromArray(monthStatsArray).subscribe(new BaseObserver() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        addMonthStat((AlarmMonthStatByEventLevelAndMonth) o);
                    }

                    @Override
                    public void onSuccess() {
                        setupChart();
                    }

                    // Parses the value as yyyy-MM and compares its month number with the bucket
                    // labels. A value whose MM part is 07 gives 7, matches bucket "7" and
                    // overwrites its count. A value that does not parse is logged and skipped.
                    public void addMonthStat(AlarmMonthStatByEventLevelAndMonth monthStat) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                        try {
                            Date date = sdf.parse(monthStat.getMonth());
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);

                            int month = calendar.get(Calendar.MONTH) + 1;
                            for (int i = 0; i < monthStats.size(); i++) {
                                if (String.valueOf(month).equals(monthStats.get(i).getMonth())) {
                                    monthStats.get(i).setCount(monthStat.getCount());
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        alarmCallback = new ResultCallback<BaseResponse<Object>>() {
            @Override
            public void onError() {
                // On error the orders collected so far are still shown.
                finishRefresh();
                refreshOrderList(allRepairOrders);
            }

            @Override
            public void onComplete() {
                // Runs once the merged request has finished. It shows the collected orders, totals
                // the untreated counts by level, then redraws the chart from the buckets filled in
                // onNext.
                finishRefresh();
                refreshOrderList(allRepairOrders);

                UntreatedAlarmCount[] untreatedCountArray = new UntreatedAlarmCount[untreatedCounts.size()];
                untreatedCounts.toArray(untreatedCountArray);
                Observable.fromArray(untreatedCountArray).subscribe(new BaseObserver() {

                    // The counters belong to this observer, so they start at 0 for each
                    // completion, and a level missing from untreatedCounts stays 0.
                    int lowCount = 0, mediumCount = 0, highCount = 0, totalCount = 0;

                    @Override
                    public void onNext(Object o) {
                        applyUntreatedCount((UntreatedAlarmCount) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSuccess() {
                        // The total is the sum of the three levels: 2 low, 3 medium and 1 high
                        // give 6. It is stored in AppConstants.counter before the parent
                        // MainFragment's top bar is updated.
                        totalCount = lowCount + mediumCount + highCount;
                        AppConstants.counter = totalCount;

                        ((MainFragment) getParentFragment()).updateTopBar();

                        unhandleText.setText("(" + totalCount + ")");
                        seriousText.setText("(" + highCount + ")");
                        normalText.setText("(" + mediumCount + ")");
                        forecastText.setText("(" + lowCount + ")");
                    }

                    public void applyUntreatedCount(UntreatedAlarmCount monthStat) {
                        // Levels "1", "2" and "3" fill the low, medium and high counters. Other
                        // levels are ignored, and a repeated level keeps its last count.
                        if (monthStat.getEventLevel().equals("1")) {
                            lowCount = monthStat.getCount();
                        } else if (monthStat.getEventLevel().equals("2")) {
                            mediumCount = monthStat.getCount();
                        } else if (monthStat.getEventLevel().equals("3")) {
                            highCount = monthStat.getCount();
                        }
                    }
                });
                setupChart();
            }

            @Override
            public void onNext(BaseResponse<Object> alarm) {
                // Uses data, or dataList when data is null, so one callback handles both
                // single-object and list responses from the merged request.
                Object data = alarm.getData();
                if (data == null) {
                    data = alarm.getDataList();
                }

                // List items are routed by runtime type. Orders are appended, month stats
                // overwrite their bucket, and untreated counts are kept for onComplete; items of
                // any other type are ignored.
                if (data instanceof List) {
                    for (int i = 0; i < ((List) data).size(); i++) {
                        Object object = ((List) data).get(i);

                        if (object instanceof RepairOrder) {
                            allRepairOrders.add((RepairOrder) object);
                        } else if (object instanceof AlarmMonthStatByEventLevelAndMonth) {
                            AlarmMonthStatByEventLevelAndMonth monthStat = (AlarmMonthStatByEventLevelAndMonth) object;

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                            try {
                                Date date = sdf.parse(monthStat.getMonth());
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);

                                int month = calendar.get(Calendar.MONTH) + 1;
                                for (int j = 0; j < monthStats.size(); j++) {
                                    if (String.valueOf(month).equals(monthStats.get(j).getMonth())) {
                                        monthStats.get(j).setCount(monthStat.getCount());
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (object instanceof UntreatedAlarmCount) {
                            untreatedCounts.add((UntreatedAlarmCount) object);
                        }
                    }
                } else if (data instanceof ServiceOverview) {
                    // An overview object fills the three summary texts, and any missing value is
                    // shown as 0.
                    ServiceOverview overview = (ServiceOverview) data;

                    if (overview.getTotalPowerClient() == null) {
                        companyCountText.setText("0家");
                    } else {
                        companyCountText.setText(overview.getTotalPowerClient() + "家");
                    }

                    if (overview.getTotalTransform() == null) {
                        deviceCountText.setText("0台");
                    } else {
                        deviceCountText.setText(overview.getTotalTransform() + "台");
                    }

                    if (overview.getTotalCapacity() == null) {
                        capacityText.setText("0kVA");
                    } else {
                        String capacity = overview.getTotalCapacity();
                        // Cuts the capacity at the decimal point without rounding, so "1234.56"
                        // becomes "1234". Pattern.quote is needed because split takes a regex, and
                        // a bare "." would match any character.
                        if (capacity.contains(".")) {
                            capacity = capacity.split(Pattern.quote("."))[0];
                        }
                        capacityText.setText(capacity + "kVA");
                    }
                }
            }
        };
    }

    /**
     * Reloads only the chart stats for the past year at the current eventLevel, through
     * monthStatCallback. Unlike the other loads it always sends the session electrician's id,
     * whatever the position.
     */
    private void loadOverdueStats() {
        UserModel user = getNowUser();
        new PowerClientApi().loadAlarmMonthStats(user.getCustomerId(), ElectricianSession.getInstance().getElectrician().getElectricianId(), user.getPosition(),
                ElectricianSession.getInstance().getElectrician().getAreaId(), TimeUtils.lastYearTimeSeconds(), TimeUtils.currentTimeSeconds(), eventLevel,
                new ProgressSubscriber(monthStatCallback, getActivity()));
    }

    /**
     * No-op: loading is driven by onCreateView, the spinner and the pull-to-refresh listener.
     */
    @Override
    protected void refreshData() {

    }

    /**
     * No-op; tapping a chart value does nothing, and the data set has highlighting turned off.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    protected void loadData() {
    }

    /**
     * The four tiles open AlarmInfoActivity with type 1 to 4. The company tile instead sends a
     * broadcast with the switch_monitor_fragment action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.overtime_headerview_unhandle_ll) {
            openAlarmInfo(1);
        } else if (id == R.id.overtime_headerview_serious_ll) {
            openAlarmInfo(2);
        } else if (id == R.id.overtime_headerview_normal_ll) {
            openAlarmInfo(3);
        } else if (id == R.id.overtime_headerview_forecast_ll) {
            openAlarmInfo(4);
        } else if (id == R.id.overtime_headerview_company_ll) {
            Intent intent = new Intent("com.yundiangong.switch_monitor_fragment");
            getActivity().sendBroadcast(intent);
        }
    }
}

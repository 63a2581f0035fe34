/*
 * Shows a station's energy-efficiency comparison between the current month and the previous month:
 * maximum demand, power factor and sharp-valley percent with trend arrows, a grouped bar chart of
 * one transformer's load rate, and a row per circuit with its electricity quantity. loadData runs
 * from onStart, refreshData and the login event. It sets the shared window, endTime (now) and
 * monthStartTime (first day of the previous month), both in seconds, then fires independent async
 * requests; each one fills only its own views, so they can finish in any order. The circuit rows
 * are built in two steps: loadCircuits creates a holder per circuit code in itemHolders, and
 * loadElectricQuantity fills those holders and attaches them to the container. The transformer
 * list comes from cache, and the arrow buttons move transformerIndex through it, reloading the
 * chart each time.
 */
package com.raldarix.cloudenergy.ui.main.efficiency;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.PowerPrice;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.widgets.AutoSizeTextView;
import com.raldarix.baselibrary.widgets.FontTextView;
import com.raldarix.baselibrary.widgets.HorizontalProgressBarWithNumber;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.utils.NumberUtils;
import com.raldarix.cloudenergy.event.LoginEvent;
import com.raldarix.cloudenergy.event.RefreshEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.model.MetricDatumItem;
import com.raldarix.cloudenergy.model.MetricDatumModel;
import com.raldarix.cloudenergy.model.PointModel;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.ui.alarm.AlarmActivity;
import com.raldarix.cloudenergy.ui.main.analysis.AnalysisActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * Also acts as the click listener for the title bar's left and right buttons, which are routed
 * through onClick.
 */
public class EfficiencyAnalysisFragment extends AppBaseFragment implements View.OnClickListener {
    /**
     * Holds up to two bar data sets for the selected transformer. Slot 0 is the current month and
     * slot 1 is the previous month, both filled by setBarDataSet.
     */
    @BindView(R2.id.barChart)
    BarChart barChart;
    @BindView(R2.id.tv_transform)
    TextView tvTransform;
    @BindView(R2.id.tv_arrow_left)
    FontTextView tvArrowLeft;
    @BindView(R2.id.tv_arrow_right)
    FontTextView tvArrowRight;
    @BindView(R2.id.tv_cur_month_demand)
    TextView tvCurMonthDemand;
    /**
     * Gets an up or down icon, or blank text, from setArrowState after the demand values arrive.
     */
    @BindView(R2.id.tv_arrow_demand)
    TextView tvArrowDemand;
    @BindView(R2.id.tv_cur_month_factor)
    TextView tvCurMonthFactor;
    @BindView(R2.id.tv_arrow_factor)
    FontTextView tvArrowFactor;
    @BindView(R2.id.tv_cur_month_sharp_valley_percent)
    TextView tvCurMonthSharpValleyPercent;
    @BindView(R2.id.tv_arrow_sharp_valley_percent)
    FontTextView tvArrowSharpValleyPercent;
    @BindView(R2.id.tv_last_month_demand)
    TextView tvLastMonthDemand;
    @BindView(R2.id.tv_last_month_factor)
    TextView tvLastMonthFactor;
    @BindView(R2.id.tv_last_month_sharp_valley_percent)
    TextView tvLastMonthSharpValleyPercent;
    @BindView(R2.id.ll_container)
    LinearLayout llContainer;
    @BindView(R2.id.tv_drop_down)
    TextView tvDropDown;
    /**
     * Made visible when the electricity response list is empty, and hidden when any list arrives.
     */
    @BindView(R2.id.empty_layout)
    LinearLayout mEmtpyLayout;
    /**
     * Used in place of tvCurMonthDemand when the demand text is longer than five characters; see
     * setCurMonthDemand.
     */
    @BindView(R2.id.tv_cur_month_demand_auto)
    AutoSizeTextView tvCurMonthDemandAuto;

    /**
     * Built by loadTransformers by flattening each cached account's "transformerList". Each map is
     * read for "transformerName" and "transformerId".
     */
    private List<Map> transformers;
    /**
     * Index into transformers for the chart. The arrow clicks change it, and only the login event
     * resets it to 0, so it survives a reload from onStart.
     */
    private int transformerIndex = 0;

    /**
     * Comma-joined point ids produced by buildDemandPointIds; the factor list below is built the
     * same way by buildFactorPointIds.
     */
    private String demandPointIdList;
    private String factorPointIdList;
    /**
     * Maps metric code to point id. Each map is cleared before it is rebuilt, and a duplicate
     * metric code keeps the last point id seen.
     */
    private Map<String, String> demandPointIdMap = new HashMap<>();
    private Map<String, String> factorPointIdMap = new HashMap<>();
    /**
     * Seconds since the epoch, set on every loadData call and reused by the arrow clicks, so the
     * chart keeps the window of the last load.
     */
    private long endTime;
    /**
     * Seconds at 00:00 on day 1 of the month before endTime's month.
     */
    private long monthStartTime;
    /**
     * Keyed by circuit code in natural string order. Rows that loadElectricQuantity does not match
     * are appended in this order.
     */
    private Map<String, FooterItemHolder> itemHolders = new TreeMap<>(new Comparator<String>() {
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    });

    /**
     * Taken when the fragment is constructed, and replaced only by onPowerClientChange.
     */
    private StationModel stationModel = getStationModel();

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void refreshData() {
        loadData();
    }

    /**
     * The views of one inflated circuit row. rootView is what gets added to llContainer.
     */
    private class FooterItemHolder {
        TextView nameView;
        TextView percentView;
        HorizontalProgressBarWithNumber currMonthProgress;
        HorizontalProgressBarWithNumber lastMonthProgress;
        View rootView;
    }

    public EfficiencyAnalysisFragment() {
        super(R.layout.fragment_efficiency_analysis);
    }

    public static EfficiencyAnalysisFragment newInstance() {
        return new EfficiencyAnalysisFragment();
    }

    /**
     * Puts "--" in every comparison value before new data arrives. Demand goes through
     * setCurMonthDemand, so the two-character text shows the plain view and hides the auto-size
     * one.
     */
    private void resetTexts() {
        setCurMonthDemand("--");
        tvCurMonthSharpValleyPercent.setText("--");
        tvCurMonthFactor.setText("--");
        tvLastMonthDemand.setText("--");
        tvLastMonthSharpValleyPercent.setText("--");
        tvLastMonthFactor.setText("--");
    }

    @Override
    protected void loadData() {
        showRefreshing();
        resetTexts();
        Calendar calendar = Calendar.getInstance();
        // Calendar millis divided by 1000, so every request below takes seconds.
        endTime = calendar.getTimeInMillis() / 1000;
        // Steps the calendar back one month. Only the year and month are kept by the format below,
        // so the day the shift lands on does not matter.
        calendar.add(Calendar.MONTH, -1);
        // Digits, spaces and ':' are not pattern letters, so "01 00:00" passes through as literal
        // text. This pins day 1 at midnight of the previous month.
        String curMonthText = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-01 00:00");
        monthStartTime = DateUtil.parseToMillis(curMonthText) / 1000;

        // The four metric requests share the same window and do not depend on each other's
        // results.
        loadDemandPoints(wrapStationIds(getStationModel().getStationId()), getFactorMetricJson(), monthStartTime, endTime);
        loadFactorPoints(wrapStationIds(getStationModel().getStationId()), getSharpValleyMetricJson(), monthStartTime, endTime);
        loadSharpValleyPercent(endTime, monthStartTime);
        setupChart();
        // Must run before the size check, because it rebuilds the transformers list that the check
        // reads.
        loadTransformers();
        // With no transformers the chart request is skipped, and the no-data text replaces the
        // loading text that setupChart set.
        if (transformers.size() > 0) {
            loadLoadRateChart(endTime, monthStartTime);
        } else {
            tvTransform.setText("");
            barChart.setNoDataText("暂无数据");
        }
        loadCircuits();
    }

    private void loadCircuits() {
        // A null observable is treated as a failure: the refresh indicator stops and a toast is
        // shown.
        Observable<Map> mapObservable = EnergyApi.getInstance().queryCircuitId(stationModel.getStationId());
        if (mapObservable != null) {
            mapObservable.subscribe(new BaseObserver<Map>() {
                @Override
                public void onNext(Map map) {
                    super.onNext(map);
                    // Starts from the station id so the electricity request also returns the
                    // station total. With circuit codes A and B this becomes "S,A,B" for station
                    // S.
                    String stationIds = stationModel.getStationId();
                    if (llContainer != null) {
                        llContainer.removeAllViews();
                    }
                    // Clearing here keeps holders from an earlier load out of the leftover loop in
                    // loadElectricQuantity.
                    itemHolders.clear();
                    if (map != null) {
                        for (Object code : map.keySet()) {
                            stationIds += "," + code;
                            // Creates a holder for each code before the electricity request is
                            // sent, so that request's handler can look the holder up by code.
                            createFooterItem(code + "", map.get(code) + "");
                        }
                        loadElectricQuantity(stationIds);
                    } else {
                        hideRefreshing();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideRefreshing();
                    ToastUtil.show(getContext(), "回路查询失败");
                }
            });
        } else {
            hideRefreshing();
            ToastUtil.show(getContext(), "回路查询失败");
        }

    }

    /**
     * Inflates one circuit row without a parent, sets its name and a progress minimum of 0, and
     * stores it by metricCode. It does not attach the row; loadElectricQuantity does. If inflation
     * fails, the exception is swallowed and that code has no holder.
     */
    private void createFooterItem(String metricCode, String pointName) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_efficiency_analysis_footer_item, null, false);
            FooterItemHolder holder = new FooterItemHolder();

            holder.nameView = view.findViewById(R.id.tvDeviceName);
            holder.nameView.setText(pointName);

            holder.percentView = view.findViewById(R.id.tvPercent);
            holder.currMonthProgress = view.findViewById(R.id.currMonthPowerProgress);
            holder.lastMonthProgress = view.findViewById(R.id.lastMonthPowerProgress);
            holder.currMonthProgress.setMinProgress(0);
            holder.lastMonthProgress.setMinProgress(0);

            holder.rootView = view;
            itemHolders.put(metricCode, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each list item is read as a one-entry map, keyed by the station id or by a circuit code,
     * whose value maps "yyyy/MM" month text to a quantity. One pass finds the station totals and
     * the largest circuit value. A second pass turns each circuit into two progress bars and its
     * share of the total.
     */
    private void loadElectricQuantity(String circuits) {
        EnergyApi.getInstance().getMonthlyElectric(circuits, monthStartTime, endTime)
                .subscribe(new BaseObserver<List>() {
                               @Override
                               public void onNext(List list) {
                                   try {
                                       hideRefreshing();
                                       mEmtpyLayout.setVisibility(View.GONE);
                                       // The largest current or previous value over all circuits.
                                       // The station entry is skipped, so its total does not set
                                       // the bar scale.
                                       float max = 0;
                                       String endDate = DateUtil.formatDate(endTime * 1000, "yyyy/MM");
                                       String startDate = DateUtil.formatDate(monthStartTime * 1000, "yyyy/MM");
                                       if (list != null && list.size() > 0) {
                                           String stationId = getStationModel().getStationId();
                                           Map stationMap = null;
                                           for (int i = 0; i < list.size(); i++) {
                                               Map item = (Map) list.get(i);
                                               if (item.containsKey(stationId)) {
                                                   stationMap = (Map) item.get(stationId);
                                                   continue;
                                               }

                                               // Only the first value of each item is read, so each
                                               // item is expected to hold exactly one key.
                                               Map map = (Map) item.values().toArray()[0];
                                               float value = StringUtils.toFloat(map.get(endDate) + "");
                                               float value2 = StringUtils.toFloat(map.get(startDate) + "");
                                               if (value > max) {
                                                   max = value;
                                               }
                                               if (value2 > max) {
                                                   max = value2;
                                               }
                                           }

                                           String totalCur = "0";
                                           String totalLast = "0";
                                           int totalInt = 0, lastInt = 0;
                                           if (stationMap != null && stationMap.size() > 0) {
                                               // A missing month counts as "0". The totals are cut
                                               // to int to serve as the percentage denominators;
                                               // for example, 1234.7 becomes 1234.
                                               totalCur = stationMap.get(endDate) != null ? stationMap.get(endDate) + "" : "0";
                                               totalLast = stationMap.get(startDate) != null ? stationMap.get(startDate) + "" : "0";

                                               double totalCurDouble = Double.valueOf(totalCur);
                                               totalInt = (int) totalCurDouble;
                                               double lastDouble = Double.valueOf(totalLast);
                                               lastInt = (int) lastDouble;
                                           }

                                           for (int i = 0; i < list.size(); i++) {
                                               Map item = (Map) list.get(i);
                                               if (item.containsKey(stationId)) {
                                                   continue;
                                               }
                                               // The item's only key is the circuit code, which
                                               // must match a key made by createFooterItem.
                                               String code = (String) item.keySet().toArray()[0];
                                               Map values = (Map) item.values().toArray()[0];
                                               FooterItemHolder holder = itemHolders.get(code);
                                               // Removing the matched holder leaves in itemHolders
                                               // only the rows that had no entry in the response,
                                               // and the final loop appends those.
                                               itemHolders.remove(code);

                                               float cur = StringUtils.toFloat(values.get(endDate) + "");
                                               float last = StringUtils.toFloat(values.get(startDate) + "");

                                               // Share of the station total, left at 0 when the
                                               // total is not positive. For example, 300 of 1200
                                               // gives 25.
                                               float curPercent = 0;
                                               if (totalInt > 0) {
                                                   curPercent = 100 * cur / totalInt;
                                               }

                                               float lastPercent = 0;
                                               if (lastInt > 0) {
                                                   lastPercent = 100 * last / lastInt;
                                               }

                                               // Bars are scaled to the largest circuit, not to the
                                               // total. With cur 300 and max 600 the bar is at 50.
                                               holder.currMonthProgress.setFloatProgress(max > 0 ? cur / max * 100 : 0);
                                               holder.lastMonthProgress.setFloatProgress(max > 0 ? last / max * 100 : 0);

                                               // A month missing from the response leaves the bar's
                                               // label empty. Otherwise the label is rounded to
                                               // whole kWh, so 299.6 shows "300kWh".
                                               if (StringUtils.isEmpty(values.get(endDate))) {
                                                   holder.currMonthProgress.setCenterText("");
                                               } else {
                                                   holder.currMonthProgress.setCenterText(String.format("%.0fkWh", cur));
                                               }

                                               if (StringUtils.isEmpty(values.get(startDate))) {
                                                   holder.lastMonthProgress.setCenterText("");
                                               } else {
                                                   holder.lastMonthProgress.setCenterText(String.format("%.0fkWh", last));
                                               }

                                               // Shows the current and previous month percentages;
                                               // "%%" prints a literal percent sign. Math.round
                                               // returns long, which %d accepts.
                                               holder.percentView.setText(String.format("本月%d%%/上月%d%%", Math.round(curPercent), Math.round(lastPercent)));

                                               // Matched rows are added in response order, before
                                               // any leftover rows.
                                               llContainer.addView(holder.rootView);
                                           }
                                       } else {
                                           mEmtpyLayout.setVisibility(View.VISIBLE);
                                       }

                                       // Leftover rows are appended with empty bars and percent
                                       // text, so every circuit from loadCircuits still appears.
                                       // This also runs when the list is empty.
                                       for (String key : itemHolders.keySet()) {
                                           llContainer.addView(itemHolders.get(key).rootView);
                                       }
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   ToastUtil.show(getContext(), "电量查询失败");
                                   hideRefreshing();
                               }
                           }
                );
    }

    /**
     * Builds a one-element JSON array holding a fixed metric code string, which becomes the metric
     * filter for queryDetailPoints.
     */
    private String getFactorMetricJson() {
        JSONArray metrics = new JSONArray();
        metrics.put("02800024");
        return metrics.toString();
    }

    /**
     * Appends each point id with a trailing comma and then deletes the last character, so p1 and
     * p2 give "p1,p2". On an empty list deleteCharAt(-1) would throw, so callers only call this
     * with a non-empty list.
     */
    private String buildFactorPointIds(List<PointModel> metrics) {
        StringBuffer buffer = new StringBuffer();
        for (PointModel model : metrics) {
            buffer.append(model.getPointId()).append(",");
            factorPointIdMap.put(model.getMetricCode(), model.getPointId());
        }
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    private String getSharpValleyMetricJson() {
        JSONArray metrics = new JSONArray();
        metrics.put("00060003");
        return metrics.toString();
    }

    /**
     * Works like buildFactorPointIds but fills demandPointIdMap. It also needs a non-empty list.
     */
    private String buildDemandPointIds(List<PointModel> metrics) {
        StringBuffer buffer = new StringBuffer();
        for (PointModel model : metrics) {
            buffer.append(model.getPointId()).append(",");
            demandPointIdMap.put(model.getMetricCode(), model.getPointId());
        }
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    /**
     * JSONArray quotes and escapes the id, so the result is a one-element JSON array text.
     */
    private String wrapStationIds(String stationId) {
        JSONArray ids = new JSONArray();
        ids.put(stationId);
        return ids.toString();
    }

    /**
     * Resets the chart and fixes its look: no description, legend, zoom or scaling, no x labels, a
     * left axis from 0 with exactly four labels, and no right axis. clear() removes the old data,
     * so the next setBarDataSet starts a new BarData.
     */
    private void setupChart() {
        barChart.clear();
        barChart.getDescription().setEnabled(false);
        barChart.setNoDataText("数据加载中...");
        barChart.setAnimation(null);

        barChart.setPinchZoom(false);

        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.setScaleEnabled(false);

        Legend l = barChart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setXOffset(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#EEEEEE"));
        leftAxis.setSpaceTop(5f);
        leftAxis.setDrawAxisLine(false);
        // The true flag forces exactly four labels, spread evenly over the axis range.
        leftAxis.setLabelCount(4, true);
        leftAxis.setTextColor(Color.parseColor("#666666"));
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Loads two ranges for one transformer in sequence. The first runs from the start of the
     * current month to endTime and goes into slot 0 in blue. flatMap then requests startTime up to
     * the start of the current month, which goes into slot 1 in red. Chaining them keeps slot 0
     * filled before slot 1.
     */
    private void loadLoadRateChart(long endTime, long startTime) {
        barChart.setNoDataText("数据加载中....");
        barChart.clear();
        // Midnight on day 1 of the current month, in seconds, which is the boundary between the
        // two bar ranges.
        String endDate = DateUtil.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-01 00:00");
        long endTimes = DateUtil.parseToMillis(endDate) / 1000;

        // transformerIndex must be inside the list; loadData only calls this when the list is not
        // empty.
        Map transformerInfo = transformers.get(transformerIndex);
        tvTransform.setText(transformerInfo.get("transformerName") + "");

        EnergyApi.getInstance().getLoadRateLineData("" + transformerInfo.get("transformerId"), endTimes, endTime)
                .flatMap(new Function<List<Map>, ObservableSource<List<Map>>>() {
                    @Override
                    public ObservableSource<List<Map>> apply(List<Map> maps) throws Exception {
                        setBarDataSet(maps, Color.parseColor("#76BBFF"), 0);
                        // Runs after the first data set is applied. Its result goes to onNext
                        // below.
                        return EnergyApi.getInstance().getLoadRateLineData("" + transformerInfo.get("transformerId"), startTime, endTimes);
                    }
                }).subscribe(new BaseObserver<List<Map>>() {
            @Override
            public void onNext(List<Map> maps) {
                super.onNext(maps);
                setBarDataSet(maps, Color.parseColor("#f69b9b"), 1);
            }

            @Override
            public void onError(Throwable e) {
                // Either request failing ends up here: a toast plus the no-data text, while
                // whatever data set was already drawn stays.
                super.onError(e);
                try {
                    ToastUtil.show(getContext(), "负载率查询失败");
                    barChart.setNoDataText("暂无数据");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
    }

    /**
     * Each map becomes one bar, with x as its list position and y as its "value" field. index
     * selects the slot: an existing slot is replaced, otherwise the set is appended. Values are
     * drawn as rounded whole numbers, and the second set is drawn with alpha 200.
     */
    private void setBarDataSet(List<Map> maps, int color, int index) {
        try {
            List<BarEntry> barDataSet = new ArrayList<>();
            for (int i = 0; i < maps.size(); i++) {
                Map map = maps.get(i);
                barDataSet.add(new BarEntry(i, StringUtils.toFloatValue(map.get("value"))));
            }

            BarDataSet set1 = new BarDataSet(barDataSet, index + "");
            set1.setValueTextColor(color);
            if (index == 0) {
                set1.setColor(color);
            } else {
                set1.setColor(color, 200);
            }
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return String.format("%d", Math.round(value));
                }
            });
            set1.setHighlightEnabled(false);

            BarData data = barChart.getData();
            // A new BarData is made only after the chart was cleared. Its 0.10 bar width is what
            // the group width below is built from.
            if (data == null) {
                data = new BarData();
                data.setBarWidth(0.10f);
            }

            List<IBarDataSet> dataSets = data.getDataSets();
            // Appending puts the set at the next free position. The slot number is honoured only
            // when the lower slots already exist.
            if (dataSets.size() > index) {
                dataSets.set(index, set1);
            } else {
                data.addDataSet(set1);
            }

            barChart.setData(data);

            // Grouping only happens once both sets are present. The library computes the group
            // width as (0.10 + 0.03) * 2 + 0.08 = 0.34, so the x range is set to 0 through 1.36
            // for four groups.
            if (data.getDataSetCount() > 1) {
                float groupSpace = 0.08f;
                float barSpace = 0.03f; // x2 dataset

                float groupCount = 4;
                float startYear = 0;

                barChart.groupBars(startYear, groupSpace, barSpace);
                barChart.getXAxis().setAxisMinimum(startYear);
                barChart.getXAxis().setAxisMaximum(startYear + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
                barChart.animateY(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the cached accounts' transformer lists into this.transformers, then sets the
     * arrows. The right arrow shows only with more than one transformer, and the left arrow only
     * when the index is past 0.
     */
    private void loadTransformers() {
        List<Map> transformers = (List<Map>) CacheUtils.read(getContext(), CacheKeys.getDeviceAccountKey());
        this.transformers = new ArrayList<>();
        for (Map transformer : transformers) {
            List<Map> list = (List<Map>) transformer.get("transformerList");
            if (list != null && list.size() > 0) {
                this.transformers.addAll(list);
            }
        }

        if (this.transformers.size() <= 1) {
            tvArrowRight.setVisibility(View.INVISIBLE);
        } else {
            tvArrowRight.setVisibility(View.VISIBLE);
        }
        if (transformerIndex > 0) {
            tvArrowLeft.setVisibility(View.VISIBLE);
        } else {
            tvArrowLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up the station's points for the given metric JSON. If any come back, it rebuilds the
     * id list and map and then requests monthly maxima. An empty result or an error changes
     * nothing, so the "--" values stay.
     */
    private void loadDemandPoints(String stationIds, String metricCode, long startTimestamp, long endTimestamp) {
        EnergyApi.getInstance().queryDetailPoints(stationIds, metricCode)
                .subscribe(new BaseObserver<List<PointModel>>() {
                    @Override
                    public void onNext(List<PointModel> points) {
                        super.onNext(points);
                        if (points != null && points.size() > 0) {
                            demandPointIdMap.clear();
                            demandPointIdList = buildDemandPointIds(points);
                            // The whole comma-joined id string becomes one JSON element; "p1,p2"
                            // becomes ["p1,p2"].
                            loadMonthlyDemand(wrapPointIds(demandPointIdList), startTimestamp, endTimestamp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Reads only the first series. Each item's t is formatted as milliseconds (not multiplied by
     * 1000) and compared with the "yyyy/MM" text of both ends of the window, and a match keeps v
     * rounded to two places. Values show as whole numbers only when positive, and any exception is
     * silently dropped.
     */
    private void loadMonthlyDemand(String wrapPointIds, long startTimestamp, long endTimestamp) {
        EnergyApi.getInstance().queryMaxMetricData(wrapPointIds, startTimestamp, endTimestamp)
                .subscribe(new BaseObserver<List<List<MetricDatumItem>>>() {
                    @Override
                    public void onNext(List<List<MetricDatumItem>> metricDataModels) {
                        super.onNext(metricDataModels);
                        try {
                            if (metricDataModels != null && metricDataModels.size() > 0) {
                                String endDate = DateUtil.formatDate(endTimestamp * 1000, "yyyy/MM");
                                String startDate = DateUtil.formatDate(startTimestamp * 1000, "yyyy/MM");

                                Double lastMonth = null, curMonth = null;

                                List<MetricDatumItem> list = metricDataModels.get(0);
                                if (list != null) {
                                    for (MetricDatumItem model : list) {
                                        // The start month is checked first. Items from other
                                        // months are ignored, and a repeated month keeps its last
                                        // value.
                                        if (DateUtil.formatDate(Long.valueOf(model.getT()), "yyyy/MM").equals(startDate)) {
                                            lastMonth = NumberUtils.toTwoDecimals(model.getV());
                                        } else if (DateUtil.formatDate(Long.valueOf(model.getT()), "yyyy/MM").equals(endDate)) {
                                            curMonth = NumberUtils.toTwoDecimals(model.getV());
                                        }
                                    }

                                    // The arrow is set even when one side is missing, in which
                                    // case setArrowState blanks it.
                                    setArrowState(tvArrowDemand, curMonth, lastMonth);
                                    if (curMonth != null && curMonth > 0) {
                                        setCurMonthDemand(curMonth.intValue() + "");
                                    }
                                    if (lastMonth != null && lastMonth > 0) {
                                        tvLastMonthDemand.setText(lastMonth.intValue() + "");
                                    }
                                }
                            } else {
                                setArrowState(tvArrowDemand, null, null);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Works like loadDemandPoints, but passes the plain comma-joined ids and the timestamps as
     * strings to loadPowerFactor.
     */
    private void loadFactorPoints(String stationIds, String metricCode, long startTimestamp, long endTimestamp) {
        EnergyApi.getInstance().queryDetailPoints(stationIds, metricCode)
                .subscribe(new BaseObserver<List<PointModel>>() {
                    @Override
                    public void onNext(List<PointModel> points) {
                        super.onNext(points);
                        if (points != null && points.size() > 0) {
                            factorPointIdMap.clear();
                            factorPointIdList = buildFactorPointIds(points);
                            loadPowerFactor(factorPointIdList, startTimestamp + "", endTimestamp + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Months are compared as "yyyy-MM" here, not "yyyy/MM". The window ends arrive as second
     * strings and are multiplied by 1000, while item t is used as milliseconds. Matching items
     * write their text right away, and the arrow is set from the collected values after the loop.
     */
    private void loadPowerFactor(String wrapPointIds, String start, String end) {
        EnergyApi.getInstance().queryRawMetricData(wrapPointIds, start, end)
                .subscribe(new BaseObserver<List<MetricDatumModel>>() {

                    @Override
                    public void onNext(List<MetricDatumModel> values) {
                        super.onNext(values);
                        if (values != null && values.size() > 0 && values.get(0).getDataList() != null && values.get(0).getDataList().size() > 0) {
                            String startDate = DateUtil.formatDate(Long.valueOf(start) * 1000, "yyyy-MM");
                            String endDate = DateUtil.formatDate(Long.valueOf(end) * 1000, "yyyy-MM");
                            Double lastMonth = null, curMonth = null;
                            try {
                                for (int i = 0; i < values.get(0).getDataList().size(); i++) {
                                    MetricDatumItem model = (MetricDatumItem) values.get(0).getDataList().get(i);
                                    if (model != null) {
                                        String date = DateUtil.formatDate(Long.valueOf(model.getT()), "yyyy-MM");
                                        if (date.equals(endDate)) {
                                            curMonth = NumberUtils.toTwoDecimals(model.getV());
                                            tvCurMonthFactor.setText("" + NumberUtils.toTwoDecimals(model.getV()));
                                        } else if (date.equals(startDate)) {
                                            lastMonth = NumberUtils.toTwoDecimals(model.getV());
                                            tvLastMonthFactor.setText("" + NumberUtils.toTwoDecimals(model.getV()));
                                        }
                                    } else {
                                        tvCurMonthFactor.setText("--");
                                        tvLastMonthFactor.setText("--");
                                        setArrowState(tvArrowFactor, null, null);
                                    }
                                }
                                setArrowState(tvArrowFactor, curMonth, lastMonth);
                            } catch (Exception e) {
                                e.printStackTrace();
                                tvCurMonthFactor.setText("--");
                                tvLastMonthFactor.setText("--");
                                setArrowState(tvArrowFactor, null, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvCurMonthFactor.setText("--");
                        tvLastMonthFactor.setText("--");
                        setArrowState(tvArrowFactor, null, null);
                    }
                });
    }

    /**
     * Wraps the whole string as a single JSON array element, as wrapStationIds does.
     */
    private String wrapPointIds(String str) {
        JSONArray ids = new JSONArray();
        ids.put(str);
        return ids.toString();
    }

    /**
     * Has no lower bound check of its own. It relies on the left arrow being hidden at index 0.
     * Going left always leaves a later transformer, so the right arrow is shown.
     */
    @OnClick(R2.id.tv_arrow_left)
    public void onArrowLeftClick(View view) {
        transformerIndex--;
        loadLoadRateChart(endTime, monthStartTime);

        tvArrowRight.setVisibility(View.VISIBLE);
        if (transformerIndex == 0) {
            tvArrowLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves only while a next transformer exists, and hides the right arrow on reaching the last
     * one.
     */
    @OnClick(R2.id.tv_arrow_right)
    public void onArrowRightClick(View view) {
        if (transformerIndex < transformers.size() - 1) {
            transformerIndex++;
            loadLoadRateChart(endTime, monthStartTime);

            tvArrowLeft.setVisibility(View.VISIBLE);
            if (transformerIndex == transformers.size() - 1) {
                tvArrowRight.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout rlRoot = (RelativeLayout) view.findViewById(R.id.rl_titlebar);
            if (rlRoot != null) {
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) rlRoot.getLayoutParams();
                lps.setMargins(0, getStatusBarHeight(), 0, 0);
                rlRoot.setLayoutParams(lps);
            }
        }

        return view;
    }

    /**
     * With an enabled session, the left button posts a RefreshEvent; otherwise it finishes the
     * host activity. The right button opens alarms and hides the alarm tip.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_left) {
            if (SessionStore.getInstance(getContext()).isEnabled()) {
                EventBus.getDefault().post(new RefreshEvent());
            } else {
                getActivity().finish();
            }
        } else if (id == R.id.ll_right) {
            startActivity(AlarmActivity.class);
            titleBar.hideAlarmTip();
        }
    }

    @Subscribe
    public void onPowerClientChange(LoginEvent event) {
        stationModel = getStationModel();
        if (titleBar == null) {
            initTitle(stationModel.getShortName());
            titleBar.setRightButton(R.string.ic_alarm, this);
        } else {
            titleBar.setTitle(stationModel.getShortName());
        }

        if (SessionStore.getInstance(getContext()).isEnabled()) {
            titleBar.setLeftButton(R.string.ic_user, this);
        } else {
            titleBar.setLeftButton(R.string.ic_back, this);
        }
        transformerIndex = 0;
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title bar is created only once, and the right alarm button is attached only when it
        // is created. Later starts just update the title text.
        if (titleBar == null) {
            initTitle(stationModel.getShortName());
            titleBar.setRightButton(R.string.ic_alarm, this);
        } else {
            titleBar.setTitle(stationModel.getShortName());
        }

        if (SessionStore.getInstance(getContext()).isEnabled()) {
            titleBar.setLeftButton(R.string.ic_user, this);
        } else {
            titleBar.setLeftButton(R.string.ic_back, this);
        }
        // Reloads on every start and keeps the current transformerIndex.
        loadData();
    }

    /**
     * Up when cur is larger, down when it is smaller, blank when they are equal or either is null.
     * For example, 0.95 against 0.92 shows up.
     */
    private void setArrowState(TextView view, Double cur, Double last) {
        if (cur != null && last != null) {
            if (cur > last) {
                view.setText(R.string.ic_arrow_up_fill);
            } else if (cur < last) {
                view.setText(R.string.ic_arrow_down_fill);
            } else {
                view.setText("");
            }
        } else {
            view.setText("");
        }
    }

    /**
     * Percentages show only when the effective price's tariff policy is "1"; otherwise "--" is set
     * right away. The request is still sent, and with policy off both values stay null, so the
     * arrow ends up blank.
     */
    private void loadSharpValleyPercent(long endTime, long startTime) {
        boolean isEnabledPrice = false;
        PowerPrice powerPrice = null;
        List<PowerPrice> powerPrices = (List<PowerPrice>) CacheUtils.read(getContext(), CacheKeys.getPowerPriceCacheKey());
        if (powerPrices != null && powerPrices.size() > 0) {
            try {
                PowerPrice effectivePrice = findEffectivePrice(powerPrices);
                if (effectivePrice != null) {
                    powerPrice = effectivePrice;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (powerPrice != null && "1".equals(powerPrice.getTariffPolicy())) {
            isEnabledPrice = true;
        } else {
            tvCurMonthSharpValleyPercent.setText("--");
            tvLastMonthSharpValleyPercent.setText("--");
            tvArrowSharpValleyPercent.setText("");
        }


        // The anonymous observer can only capture an effectively final local, so the flag is
        // copied.
        boolean finalIsEnabledPrice = isEnabledPrice;
        EnergyApi.getInstance().getSharpValleyPercent(stationModel.getStationId(), startTime, endTime)
                .subscribe(new BaseObserver<Map>() {
                    @Override
                    public void onNext(Map data) {
                        try {
                            if (data != null && data.size() > 0) {
                                Double curMonth = null, lastMonth = null;

                                String endDate = DateUtil.formatDate(endTime * 1000, "yyyy/MM");
                                String startDate = DateUtil.formatDate(startTime * 1000, "yyyy/MM");


                                // Each month's entry is a map whose "percent" string is parsed.
                                // The value shown is cut to an int, so 37.8 shows "37".
                                if (data.get(endDate) != null) {
                                    Map map = (Map) data.get(endDate);
                                    if (finalIsEnabledPrice) {
                                        curMonth = Double.valueOf((String) map.get("percent"));
                                    }
                                    if (curMonth != null) {
                                        tvCurMonthSharpValleyPercent.setText(curMonth.intValue() + "");
                                    }
                                    Double factor = Double.valueOf((String) map.get("factor"));
                                    if (factor != null) {
                                    }
                                }

                                if (data.get(startDate) != null) {
                                    Map map = (Map) data.get(startDate);
                                    if (finalIsEnabledPrice) {
                                        lastMonth = Double.valueOf((String) map.get("percent"));
                                    }
                                    if (lastMonth != null) {
                                        tvLastMonthSharpValleyPercent.setText(lastMonth.intValue() + "");
                                    }
                                    Double factor = Double.valueOf((String) map.get("factor"));
                                    if (factor != null) {
                                    }
                                }

                                setArrowState(tvArrowSharpValleyPercent, curMonth, lastMonth);
                            } else {
                                setArrowState(tvArrowSharpValleyPercent, null, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a toast is shown here; the texts keep whatever was set before the
                        // request.
                        ToastUtil.show(getContext(), "峰谷比查询失败");
                    }

                });
    }

    /**
     * Logs the analytics event before opening the analysis screen.
     */
    @OnClick(R2.id.tv_analysis)
    public void onTvAnalysisClick(View view) {
        AnalyticsUtils.onEvent(getContext(), "installAnalysis");
        startActivity(AnalysisActivity.class);
    }

    private long getCurrentMillis() {
        return Calendar.getInstance().getTime().getTime();
    }

    /**
     * Returns the first price, in list order, whose "yyyy-MM-dd" start date is before now, or null
     * if none is. It is not the latest past price: for [past A, past B] it returns A.
     */
    private PowerPrice findEffectivePrice(List<PowerPrice> powerPrices) {
        long now = getCurrentMillis();
        for (PowerPrice price : powerPrices) {
            if (DateUtil.parseToMillis(price.getStartDate(), "yyyy-MM-dd") < now) {
                return price;
            }
        }
        return null;
    }

    /**
     * Null or empty text is ignored and leaves the views unchanged. Text longer than five
     * characters uses the auto-size view, so "12345" stays in the plain view and "123456"
     * switches.
     */
    private void setCurMonthDemand(String demand) {
        if (!StringUtils.isEmpty(demand)) {
            if (demand.length() > 5) {
                tvCurMonthDemand.setVisibility(View.GONE);
                tvCurMonthDemandAuto.setVisibility(View.VISIBLE);

                tvCurMonthDemandAuto.setText(demand);
            } else {
                tvCurMonthDemand.setVisibility(View.VISIBLE);
                tvCurMonthDemandAuto.setVisibility(View.GONE);

                tvCurMonthDemand.setText(demand);
            }
        }
    }
}

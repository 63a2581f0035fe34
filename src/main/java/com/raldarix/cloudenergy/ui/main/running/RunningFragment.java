/*
 * Shows one metric configuration for one object: a grid of latest readings, plus a line chart of
 * the chosen day's curves with tappable legends and today/yesterday maxima. On view creation,
 * initView builds the grid, legend views and signal maps from the MetricConfig in the arguments,
 * sets up the chart and calls loadData, which sends realtime and series requests to the presenter.
 * The view callbacks showRealtimeData and showData render the results. The grid adapter and
 * realtimeItems hold the same MetricItem objects, so writing a value into an item and notifying
 * the adapter refreshes the grid. markerEntries is rebuilt on each chart load:
 * createTimeAxisFormatter must seed it before createLineDataSet appends series rows, and a
 * ContentEvent switches the day and rebuilds the view.
 */
package com.raldarix.cloudenergy.ui.main.running;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.widgets.ColorBar;
import com.raldarix.cloudenergy.event.BooleanEvent;
import com.raldarix.cloudenergy.event.ContentEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.model.MetricTabModel;
import com.raldarix.cloudenergy.model.MetricTabModel.MetricConfig;
import com.raldarix.cloudenergy.model.MetricTabModel.MetricItem;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.widgets.GridDividerDecoration;
import com.raldarix.cloudenergy.widgets.LegendView;
import com.raldarix.cloudenergy.widgets.LineChartMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of RunningContract: the presenter is created in the constructor and
 * receives queryRealtime and loadMetrics calls, and the overridden show and hide methods are the
 * callbacks it reaches.
 */
public class RunningFragment extends AppBaseFragment implements RunningContract.RunningView, View.OnClickListener {

    @BindView(R2.id.ic_reset)
    TextView ic_reset;
    @BindView(R2.id.tvLeftUnit)
    TextView tvLeftUnit;
    @BindView(R2.id.tvRightUnit)
    TextView tvRightUnit;
    @BindView(R2.id.lineChart)
    LineChart lineChart;
    @BindView(R2.id.tvTodayMax)
    TextView tvTodayMax;
    @BindView(R2.id.tvTodayMaxTime)
    TextView tvTodayMaxTime;
    @BindView(R2.id.tvYestodayMax)
    TextView tvYestodayMax;
    @BindView(R2.id.tvYestodayMaxTime)
    TextView tvYestodayMaxTime;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.llLegend)
    LinearLayout llLegend;
    @BindView(R2.id.llLineDescription)
    LinearLayout llLineDescription;
    @BindView(R2.id.rgLineGroup)
    RadioGroup rgLineGroup;
    @BindView(R2.id.tvLastDataTime)
    TextView tvLastDataTime;

    private MetricTabModel.MetricConfig metricConfig;
    private String objectId;

    //实时数据的信号操作集合
    private Map<String, MetricTabModel.MetricItem> realtimeItems;
    //图例数据的信号操作集合
    private Map<String, MetricTabModel.MetricItem> legendItems;

    //实时数据查询的信号列表
    private String signalList;

    /**
     * Holds the selected day as yyyy-MM-dd text. It stays null until createLegend or loadData
     * fills in today's date, and onChangeDate replaces it. loadData and showData parse it with
     * that pattern.
     */
    private String dateText;
    /**
     * Written by createLegend; showData builds its own local labels with the metric name appended
     * instead of reading these.
     */
    private String yesterdayLabel, todayLabel;
    private String unitName;
    /**
     * True only for the first initView; onChangeDate clears it before rebuilding so the same
     * RecyclerView does not receive a second divider decoration.
     */
    private boolean showItemDecoration = true;
    //图表每个数据点的标注
    private List<List<LineChartMarkerView.DataItem>> markerEntries = new ArrayList<>();

    /**
     * Assigned in the constructor and replaceable through setPresenter.
     */
    private RunningContract.RunningPresenterBase presenter;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void setPresenter(RunningContract.RunningPresenterBase presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String text) {
        // Only sets the chart's empty-state text, which the chart draws while it holds no data;
        // callers clear the chart first so the message actually appears.
        if (lineChart != null) {
            lineChart.setNoDataText(text);
        }
    }

    /**
     * 生成线形数据源,用于报表
     *
     * @param name         名称
     * @param valueList    数据列表,key为时间,value为值
     * @param color        颜色值
     * @param circleColor  圆点颜色值
     * @param markerName   标准下显示的名称
     * @param markerUnit   标准下显示的单位
     * @param axisProvider 表示左右y轴
     */
    private LineDataSet createLineDataSet(YAxis.AxisDependency axisProvider, String name, List<Map> valueList, String color, String circleColor, String markerName, String markerUnit) {
        // Builds one series whose x value is the list index, so point i lines up with time label i
        // from createTimeAxisFormatter. An entry with an empty value still gets a marker row but
        // no point, leaving a gap in the line. Each Entry carries the shared marker list for its
        // index, so the marker at x holds the time row plus one row per series. An empty or null
        // list yields an unlabelled set with no points, which no legend can match by name.
        LineDataSet set = null;
        if (valueList != null && valueList.size() != 0) {
            final int SIZE = valueList.size();
            List<Entry> values = new ArrayList<Entry>();

            Map value;
            for (int i = 0; i < SIZE; i++) {
                value = valueList.get(i);
                // Float.valueOf below needs this text to be numeric; a non-numeric value throws
                // out of this method.
                String valueStr = value.get("value") + "";

                if (StringUtils.isEmpty(valueStr)) {
                    addMarkerEntry(i, markerName, valueStr, markerUnit);
                    continue;
                }

                // Called before the Entry is built so this series' row is already in the list the
                // Entry references; at index 3 that list then holds the time row followed by a row
                // for each series added so far.
                List<LineChartMarkerView.DataItem> entries = addMarkerEntry(i, markerName, valueStr, markerUnit);

                values.add(new Entry(i, Float.valueOf(valueStr), entries));
            }
            set = new LineDataSet(values, name);
            set.setAxisDependency(axisProvider);
            set.setLineWidth(1.5f);
            set.setDrawCircles(false);
            set.setDrawCircleHole(false);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each configured line color must be a valid color string.
            set.setColor(Color.parseColor(color));
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        } else {
            set = new LineDataSet(null, "");
        }

        return set;
    }

    /**
     * 生成线形数据源,用于报表
     *
     * @param name        名称
     * @param valueList   数据列表,key为时间,value为值
     * @param color       颜色值
     * @param circleColor 圆点颜色值
     * @param markerName  标准下显示的名称
     * @param markerUnit  标准下显示的单位
     */
    private LineDataSet createLineDataSet(String name, List<Map> valueList, String color, String circleColor, String markerName, String markerUnit) {
        // Plots on the left axis; only the second and later series of a double-axis chart use the
        // overload with RIGHT.
        return createLineDataSet(YAxis.AxisDependency.LEFT, name, valueList, color, circleColor, markerName, markerUnit);
    }

    /**
     * Returns an x-axis formatter that prints the "time" field of the entry at the truncated x
     * index. As a side effect it restarts markerEntries with one 时间 row per time slot. Because of
     * that reset it must run before the createLineDataSet calls of the same load, or rows from an
     * earlier load would stay in the lists.
     */
    private IAxisValueFormatter createTimeAxisFormatter(final List<Map> timeList) {
        IAxisValueFormatter xAxisValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // Index 0 and any index past the list return an empty label, so the first slot is
                // never labelled: with three times, x=1 and x=2 print their times while x=0 and
                // x=3 print nothing.
                if (timeList == null || timeList.size() <= index || index <= 0) {
                    return "";
                } else {
                    return (String) timeList.get(index).get("time");
                }
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        };
        // Clearing here starts a fresh set of marker lists; addMarkerEntry then appends one list
        // per index in order.
        markerEntries.clear();
        if (timeList != null && timeList.size() != 0) {
            final int SIZE = timeList.size();
            String time;
            Map value;
            for (int i = 0; i < SIZE; i++) {
                value = timeList.get(i);
                time = (String) value.get("time");
                addMarkerEntry(i, "时间", time, "");
            }
        }
        return xAxisValueFormatter;
    }

    /**
     * Packs the config and the object id under the keys that onCreate reads back; the config
     * travels as a Serializable.
     */
    public static RunningFragment newInstance(String objectId, MetricConfig metricConfig) {
        RunningFragment fragment = new RunningFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_params", metricConfig);
        bundle.putString("key_objectid", objectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public RunningFragment() {
        // Passes the layout to the base class, which inflates it in onCreateView.
        super(R.layout.fragment_running);

        // The presenter is created here so it already exists when initView triggers the first
        // load.
        presenter = RunningPresenter.create(this);
    }

    /**
     * Every LegendView created by createLegend, in creation order; checkAllLegends iterates it and
     * showData relabels its first two entries in yesterday mode.
     */
    private List<LegendView> legendViews = new ArrayList<>();

    /**
     * The size parameter selects the label rather than counting anything: 0 labels the legend with
     * the day before dateText, 1 with dateText itself, any other value with the item's name. The
     * MetricItem is stored as the tag so legendListener can find the series whose label equals the
     * item name.
     */
    private LegendView createLegend(MetricItem metricItem, int size) {
        //图例
        LegendView legendView = new LegendView(getContext());
        // Falls back to today's date when no day has been chosen yet, because both date branches
        // below parse dateText.
        if (dateText == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String nowTime = format.format(new Date());
            dateText = nowTime;
        }
        //显示昨日曲线时，第一条折线为昨日的，第二条为今日的
        if (size == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.parse(dateText));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            String date = DateUtil.format(calendar.getTime(), "M月d日");
            // Both labels start as yesterday's date; the later call with size 1 overwrites
            // todayLabel with the selected day.
            yesterdayLabel = todayLabel = date;
            legendView.setText(yesterdayLabel + unitName);
        } else if (size == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.parse(dateText));
            String date = DateUtil.format(calendar.getTime(), "M月d日");
            todayLabel = date;
            legendView.setText(todayLabel + unitName);
        } else {
            legendView.setText(metricItem.getName());
        }
        legendView.setLegendColor(Color.parseColor(metricItem.getColor()));
        legendView.setTag(metricItem);
        legendView.setListener(legendListener);
        //添加到集合
        legendViews.add(legendView);
        return legendView;
    }

    private LegendView.CheckListener legendListener = new LegendView.CheckListener() {
        @Override
        public void onCheckedChanged(View v, boolean isChecked) {
            // Toggles the visibility of the series whose label matches the legend item's name,
            // ignoring case. If the chart has no data, or no series carries that name, only the
            // legend's own check state changes. Data and chart are both notified before invalidate
            // so the redraw reflects the new visibility.
            LegendView view = (LegendView) v;
            MetricItem metricItem = (MetricItem) view.getTag();
            LineData lineData = lineChart.getData();
            if (lineData != null) {
                ILineDataSet dataSet = lineData.getDataSetByLabel(metricItem.getName(), true);
                if (dataSet == null) {
                    // This legend has no line in the current data.
                } else if (isChecked) {
                    dataSet.setVisible(true);
                } else {
                    dataSet.setVisible(false);
                }
                lineData.notifyDataChanged();
                lineChart.notifyDataSetChanged();
                lineChart.invalidate();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView runs initView, which dereferences
        // metricConfig throughout.
        Bundle bundle = getArguments();

        if (bundle != null) {
            metricConfig = (MetricConfig) bundle.getSerializable("key_params");
            objectId = bundle.getString("key_objectid");
        }
    }

    /**
     * Returns the marker list for x, appending a new list when x equals the current size. Only one
     * list is appended per call, so callers must walk x upward from 0 without gaps, as both loops
     * do; on an empty list, x=0,1,2 create three lists in order. Repeated calls for the same x add
     * rows to the same list, which is how several series share one marker.
     */
    private List<LineChartMarkerView.DataItem> addMarkerEntry(int x, String name, String value, String unit) {
        List<LineChartMarkerView.DataItem> entries;
        if (markerEntries.size() <= x) {
            entries = new ArrayList<LineChartMarkerView.DataItem>();
            markerEntries.add(entries);
        } else {
            entries = markerEntries.get(x);
        }
        entries.add(new LineChartMarkerView.DataItem(name, value, unit));
        return entries;
    }

    /**
     * Sets every legend in legendViews to checked; loadData calls it before requesting new series.
     */
    private void checkAllLegends() {
        for (LegendView view : legendViews) {
            view.setChecked(true);
        }
    }

    @Override
    public void showData(Map data) {
        // Orders value maps for Collections.max, which replaces its candidate whenever
        // compare(next, candidate) is positive. An empty first value sorts lower. Equal values,
        // differences under 0.001 (the scaled difference truncates to 0), and a non-empty value
        // against an empty second value all count as greater, so the later of equal maxima wins
        // and an empty candidate gives way to a numeric one. For example, 12.5 against 13 gives
        // (12.5 − 13) × 1000 = −500, so the result is −1. A parse failure is printed and returns
        // 0.
        Comparator comparator = new Comparator<Map>() {
            @Override
            public int compare(Map data1, Map data2) {
                int value = 0;
                if(StringUtils.isEmpty(data1.get("value"))){
                    value = -1;
                }else if(data1.get("value").equals(data2.get("value"))){
                    value = 1;
                }else if(!StringUtils.isEmpty(data2.get("value").toString()) || StringUtils.isEmpty(data1.get("value").toString())){
                    try{
                        Double first = Double.parseDouble(data1.get("value").toString());
                        Double second = Double.parseDouble(data2.get("value").toString());
                        int difference =(int)((first-second)*1000);
                        if(difference<0){
                            value = -1;
                        }else{
                            value = 1;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    value = 1;
                }
                return value;
            }
        };
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        IAxisValueFormatter xAxisValueFormatter = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parse(dateText, "yyyy-MM-dd"));
        // Series maps are keyed by day in yyyy/MM/dd form. The keys for dateText and for the day
        // before are derived here, and the labels use M月d日 followed by the metric name. These
        // locals shadow the fields of the same names.
        String todaykey = DateUtil.format(calendar.getTime(), "yyyy/MM/dd");
        String todayLabel = DateUtil.format(calendar.getTime(), "M月d日") + metricConfig.getName();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String yesterdayKey = DateUtil.format(calendar.getTime(), "yyyy/MM/dd");
        String yesterdayLabel = DateUtil.format(calendar.getTime(), "M月d日") + metricConfig.getName();
        int id = 0;
        // Each key of data is a signal whose value maps day keys to lists of maps with "time" and
        // "value" fields.
        for (Object index : data.keySet()) {
            String signal = index.toString();
            Map signalData = (Map) data.get(index);
            // A single signal with an empty day map clears the whole chart and returns, even if
            // earlier signals had already produced series.
            if (signalData != null && signalData.size() == 0) {
                if (lineChart != null) {
                    lineChart.clear();
                }
                showMessage("暂无数据");
                return;
            }

            if (metricConfig.isShowYeasterDay()) {
                //显示昨日和今日的图例,两条曲线都在左轴
                legendViews.get(0).setText(yesterdayLabel);
                legendViews.get(1).setText(todayLabel);

                xAxisValueFormatter = createTimeAxisFormatter((List) signalData.get(yesterdayKey));
                dataSets.add(createLineDataSet(metricConfig.getLineData().get(0).getName(), (List) signalData.get(yesterdayKey), metricConfig.getLineData().get(0).getColor(), "#ffecb3", yesterdayLabel, metricConfig.getLineData().get(0).getUnit()));
                dataSets.add(createLineDataSet(metricConfig.getLineData().get(1).getName(), (List) signalData.get(todaykey), metricConfig.getLineData().get(1).getColor(), "#ffecb3", todayLabel, metricConfig.getLineData().get(1).getUnit()));
                try {
                    //显示今日和昨日的最大值
                    if (signalData.get(todaykey) != null && ((List) signalData.get(todaykey)).size() > 0) {
                        // The comparator makes Collections.max pick the sample with the largest
                        // value, whose time and value feed the maximum label; an empty HashMap
                        // instead blanks the label. Any exception in this block is printed, and
                        // the chart is still drawn.
                        Map mapValue = (Map) Collections.max((Collection) signalData.get(todaykey), comparator);
                        updateMaxValue(true, mapValue, metricConfig.getLineData().get(1).getName(), metricConfig.getLineData().get(1).getUnit());
                    } else {
                        updateMaxValue(true, new HashMap(), metricConfig.getLineData().get(1).getName(), metricConfig.getLineData().get(1).getUnit());
                    }
                    if (signalData.get(yesterdayKey) != null && ((List) signalData.get(yesterdayKey)).size() > 0) {
                        Map mapValue = (Map) Collections.max((Collection) signalData.get(yesterdayKey), comparator);
                        updateMaxValue(false, mapValue, metricConfig.getLineData().get(0).getName(), metricConfig.getLineData().get(0).getUnit());
                    } else {
                        updateMaxValue(false, new HashMap(), metricConfig.getLineData().get(0).getName(), metricConfig.getLineData().get(0).getUnit());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (metricConfig.isDoubleYAxis()) {
                //左右双轴,获得X轴坐标
                if (xAxisValueFormatter == null) {
                    // The first signal's today list fixes the x labels; later signals reuse the
                    // same indices.
                    xAxisValueFormatter = createTimeAxisFormatter((List) signalData.get(todaykey));
                }
                //默认第一条为左轴，第二条为右轴
                if (id == 0) {
                    // Which signal lands on the left axis depends on the iteration order of data's
                    // key set; every later signal goes to the right axis. legendItems must hold an
                    // entry for each signal reaching this branch.
                    dataSets.add(createLineDataSet(legendItems.get(signal).getName(), (List) signalData.get(todaykey), legendItems.get(signal).getColor(), "", legendItems.get(signal).getName(), legendItems.get(signal).getUnit()));
                    id = 1;
                } else {
                    dataSets.add(createLineDataSet(YAxis.AxisDependency.RIGHT, legendItems.get(signal).getName(), (List) signalData.get(todaykey), legendItems.get(signal).getColor(), "", legendItems.get(signal).getName(), legendItems.get(signal).getUnit()));
                }
            } else {
                if (xAxisValueFormatter == null) {
                    xAxisValueFormatter = createTimeAxisFormatter((List) signalData.get(todaykey));
                }
                // Signals without a legend item are skipped and not plotted.
                if(legendItems.get(signal)!=null){
                    dataSets.add(createLineDataSet(legendItems.get(signal).getName(), (List) signalData.get(todaykey), legendItems.get(signal).getColor(), "", legendItems.get(signal).getName(), legendItems.get(signal).getUnit()));
                }
            }
        }
        // Reached with an empty map only when the loop did not run. In yesterday mode, both
        // maximum labels are reset to just the date and name.
        if (data == null || data.size() == 0) {
            //清空今日和昨日的最大值显示
            if (metricConfig.isShowYeasterDay()) {
                updateMaxValue(true, new HashMap(), metricConfig.getLineData().get(1).getName(), metricConfig.getLineData().get(1).getUnit());
                updateMaxValue(false, new HashMap(), metricConfig.getLineData().get(0).getName(), metricConfig.getLineData().get(0).getUnit());
            }
            if (lineChart != null) {
                lineChart.clear();
            }
            showMessage("暂无数据");
            return;
        }
        // The cast holds because dataSets was created as an ArrayList.
        showChart(xAxisValueFormatter, (ArrayList) dataSets);
    }

    @Override
    protected void refreshData() {
        // Reloads through loadData, so a refresh repeats both the realtime and the series
        // requests.
        loadData();
    }

    public void setLastDataTime(String lastDataTime) {
        // Shows the newest sample time found by showRealtimeData.
        tvLastDataTime.setText("采集时间 " + lastDataTime);
    }

    @Override
    public void showRealtimeData(Map data) {
        // Writes each returned value into the MetricItem shared with the grid, then refreshes the
        // adapter. Any exception is printed and skips the rest of the method, including the
        // adapter refresh. Causes include a key shorter than eight characters or a prefix missing
        // from realtimeItems.
        try {
            Long lastDataTime = 0L;
            for (Object index : data.keySet()) {
                //只取信号的前8位
                String signal = index.toString().substring(0, 8);
                // The eight-character prefix must equal a realtime item's signal. The loop keeps
                // the largest "time", read as epoch milliseconds, across all signals.
                Map signalData = (Map) data.get(index);
                long dataTime;
                if (signalData.get("time") != null) {
                    // Long.valueOf throws on text that is not a decimal number, and the outer
                    // catch absorbs it.
                    dataTime = Long.valueOf((String) signalData.get("time"));
                } else {
                    dataTime = 0;
                }

                if (dataTime > lastDataTime) {
                    lastDataTime = dataTime;
                }
                MetricItem metricItem = realtimeItems.get(signal);
                metricItem.setValue(StringUtils.toText(signalData.get("value")));
            }
            // An empty result blanks every item instead of leaving stale values.
            if(data==null||data.isEmpty()) {
                for (String signal : realtimeItems.keySet()) {
                    MetricItem metricItem = realtimeItems.get(signal);
                    metricItem.setValue("");
                }
            }
            if (lastDataTime > 0) {
                // Only a positive newest time updates the label, so a batch without times keeps
                // the previous text.
                setLastDataTime(DateUtil.format(new Date(lastDataTime), "yyyy-MM-dd HH:mm"));
            }

            recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loadData() {
        //重新加载时，所有图表都应设置为选中状态
        checkAllLegends();

        // Defaults to today so the date range below can be built; the realtime request then uses
        // the comma list of grid signals built in initView.
        if (dateText == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String nowTime = format.format(new Date());
            dateText = nowTime;
        }

        presenter.queryRealtime(objectId, signalList);

        // The query covers the chosen day from 00:00 to 23:59. The local signalList declared below
        // shadows the realtime field and collects only chart signals.
        Date parse = DateUtil.parse(dateText, "yyyy-MM-dd");
        String beginDateTime = DateUtil.format(parse, "yyyy/MM/dd 00:00");
        String endDateTime = DateUtil.format(parse, "yyyy/MM/dd 23:59");
        String signalList = "";
        //加载图表的数据点
        if (metricConfig.isShowYeasterDay()) {
            // Yesterday mode asks for one signal and moves the start back one day. A single query
            // then returns both days' series, which showData splits by day key.
            signalList = metricConfig.getLineData().get(0).getSignal();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            beginDateTime = DateUtil.format(calendar.getTime(), "yyyy/MM/dd 00:00");
        } else if (metricConfig.isUseGroup()) {
            //点击radiobutton按钮，加载不同曲线
            int start = 0;
            // Group mode splits the lines in half by index: with six lines, the first radio button
            // loads indices 0–2 and rbtn2 loads 3–5; with five, it loads 0–1 and 2–4.
            int end = metricConfig.getLineData().size() / 2;
            if (rgLineGroup.getCheckedRadioButtonId() == R.id.rbtn2) {
                start = metricConfig.getLineData().size() / 2;
                end = metricConfig.getLineData().size();
            }
            for (int j = start; j < end; j++) {
                MetricItem metricItem = metricConfig.getLineData().get(j);
                signalList += "," + metricItem.getSignal();
            }
            // Each signal was prefixed with a comma, so the first character is dropped.
            if (signalList.length() > 0) {
                signalList = signalList.substring(1);
            }
        } else {
            for (MetricItem metricItem : metricConfig.getLineData()) {
                signalList += "," + metricItem.getSignal();
            }
            if (signalList.length() > 0) {
                // Same leading-comma removal as in group mode.
                signalList = signalList.substring(1);
            }
        }
        // No series request is made when no chart signal was collected. Clearing first lets the
        // no-data text show until showData answers.
        if (signalList.length() > 0) {
            if (lineChart != null) {
                lineChart.clear();
            }
            presenter.loadMetrics(objectId, signalList, beginDateTime, endDateTime, 0, -1, "1", "m", "previous");

        }
    }

    @Override
    public void showRefreshing() {
        // swipeRefreshLayout comes from the base fragment.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 表格适配器
     */
    private RecyclerView.Adapter createAdapter(final List<MetricItem> data) {
        // The adapter holds the same MetricItem objects as realtimeItems, so showRealtimeData only
        // updates the items and calls notifyDataSetChanged.
        return new RecyclerView.Adapter<MetricViewHolder>() {
            @Override
            public MetricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MetricViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.metric_item, parent, false));
            }

            @Override
            public void onBindViewHolder(MetricViewHolder holder, int position) {
                MetricItem item = data.get(position);
                // An item whose value is exactly 报警 is drawn in red; any other value uses the
                // normal dark blue.
                if(item.getValue().equals("报警")){
                    holder.valueText.setTextColor(Color.parseColor("#FF0000"));
                }else{
                    holder.valueText.setTextColor(Color.parseColor("#2D417C"));
                }
                // Enabled items show value and unit, hiding only the value text when it is empty;
                // disabled items show -- without unit or indicator.
                if (item.isEnable()) {
                    holder.valueText.setText(item.getValue());
                    holder.unitText.setText(item.getUnit());
                    if(!StringUtils.isEmpty(item.getValue())) {
                        holder.unitText.setVisibility(View.VISIBLE);
                        holder.valueText.setVisibility(View.VISIBLE);
                    }else{
                        holder.unitText.setVisibility(View.VISIBLE);
                        holder.valueText.setVisibility(View.GONE);
                    }
                    holder.indicator.setVisibility(View.VISIBLE);
                } else {
                    holder.valueText.setVisibility(View.VISIBLE);
                    holder.valueText.setText("--");
                    holder.unitText.setVisibility(View.GONE);
                    holder.indicator.setVisibility(View.GONE);
                }


                // Indicator color and name are set in both branches; parseColor throws on an
                // invalid color string.
                holder.indicator.setColor(Color.parseColor(item.getColor()));
                holder.nameText.setText(item.getName());
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        };
    }

    private RadioGroup.OnCheckedChangeListener createGroupCheckListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reloads before rebuilding the legends. RadioGroup has already marked the new
                // button checked when it calls this listener, so loadData requests the matching
                // half of the lines. legendItems keeps the entries of the other half too.
                loadData();
                llLegend.removeAllViews();
                int start = 0;
                int end = metricConfig.getLineData().size() / 2;
                if (checkedId == R.id.rbtn2) {
                    start = metricConfig.getLineData().size() / 2;
                    end = metricConfig.getLineData().size();
                }
                for (int i = start; i < end; i++) {
                    MetricItem metricItem = metricConfig.getLineData().get(i);
                    legendItems.put(metricItem.getSignal(), metricItem);
                    llLegend.addView(createLegend(metricItem, 2));
                }
            }
        };
    }

    //表格ViewHolder
    class MetricViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches the four views of metric_item so binding does not repeat findViewById.
         */
        TextView valueText;
        ColorBar indicator;
        TextView nameText;
        TextView unitText;

        public MetricViewHolder(View view) {
            super(view);

            valueText = (TextView) view.findViewById(R.id.tvMetricValue);
            indicator = (ColorBar) view.findViewById(R.id.tvMetricIndicator);
            nameText = (TextView) view.findViewById(R.id.tvMetricName);
            unitText = (TextView) view.findViewById(R.id.tvUnit);

        }
    }

    protected void initView() {
        // Rebuilds everything derived from metricConfig and dateText, and ends with loadData;
        // onChangeDate reruns it after emptying the legend and radio containers. It expects at
        // least one last-time item, because the grid span and the substring that strips the
        // leading comma both need a non-empty list.
        List<MetricItem> metricItems = metricConfig.getLastTimeData();

        unitName = metricConfig.getName();

        // Up to four items share one row with a column each, and more items wrap into rows of
        // three: 4 items give 4 columns, while 7 give 3 columns over three rows.
        if (metricItems.size() <= 4) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), metricItems.size()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        if (showItemDecoration) {
            recyclerView.addItemDecoration(new GridDividerDecoration(getActivity()));
        }
        recyclerView.setAdapter(createAdapter(metricItems));

        //存储信号及数据操作,用于实时数据的处理
        realtimeItems = new HashMap<>();
        // Fresh maps are created on every run, so a date change does not carry items over.
        legendItems = new HashMap<>();

        String signalList = "";
        for (MetricItem metricItem : metricItems) {
            realtimeItems.put(metricItem.getSignal(), metricItem);
            signalList += "," + metricItem.getSignal();
        }
        this.signalList = signalList.substring(1);

        //加载曲线图例
        List<MetricItem> lineItems = metricConfig.getLineData();


        if (metricConfig.isShowYeasterDay()) {
            // Yesterday mode shows the max-value description. Legends get index i, so the first
            // reads as yesterday's date and the second as the selected day's (see createLegend).
            llLineDescription.setVisibility(View.VISIBLE);
            signalList = metricConfig.getLineData().get(0).getSignal();
            //昨日和今日曲线的图例
            for (int i = 0; i < lineItems.size(); i++) {
                MetricItem metricItem = metricConfig.getLineData().get(i);
                legendItems.put(metricItem.getSignal(), metricItem);
                signalList += "," + metricItem.getSignal();
                llLegend.addView(createLegend(metricItem, i));
            }
        } else if (metricConfig.isUseGroup()) {//分组显示曲线（可点击按钮进行切换）
            LayoutInflater inflater = LayoutInflater.from(getContext());
            //用id数组来动态增加radiobutton按钮（目前最多支持2个radiobutton按钮）
            int[] mId = {R.id.rbtn1, R.id.rbtn2};
            //自定义radiobutton的布局样式
            for (int i = 0; i < metricConfig.getLineGroup().size(); i++) {
                //取出布局实例
                RadioButton rbn = (RadioButton) inflater.inflate(R.layout.radio_button, null, false);
                //将图片写入
                rbn.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.radio_bg));
                // Each group gets one inflated button with a fixed id from mId, so loadData and
                // the check listener can test for rbtn2.
                RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                //设置radiobutton参数
                rlp.setMargins(30, 30, 0, 30);
                rbn.setLayoutParams(rlp);
                rbn.setText(metricConfig.getLineGroup().get(i).getName());
                rbn.setId(mId[i]);  // 设置id
                com.zhy.autolayout.utils.AutoUtils.auto(rbn); //使用自动适配
                rgLineGroup.addView(rbn);
            }
            // The listener is detached while the first button is checked, so the initial selection
            // does not trigger loadData and a legend rebuild ahead of initView's own loadData; it
            // is attached again afterwards.
            rgLineGroup.setOnCheckedChangeListener(null);
            rgLineGroup.check(mId[0]);
            rgLineGroup.setOnCheckedChangeListener(createGroupCheckListener());

            //默认加载第一组曲线的图例
            int start = 0;
            int end = lineItems.size();
            // Stepping i by 2 and reading i/2 visits the first half of the lines. With six lines,
            // i = 0, 2, 4 reads items 0, 1, 2; with five, i = 0, 2 reads items 0 and 1. This
            // matches what loadData requests for the first button.
            for (int i = start; i + 1 < end; i += 2) {
                MetricItem metricItem = metricConfig.getLineData().get(i / 2);
                legendItems.put(metricItem.getSignal(), metricItem);
                signalList += "," + metricItem.getSignal();
                llLegend.addView(createLegend(metricItem, 2));
            }
            llLineDescription.setVisibility(View.GONE);
            rgLineGroup.setVisibility(View.VISIBLE);
        } else {
            llLineDescription.setVisibility(View.GONE);
            rgLineGroup.setVisibility(View.GONE);
            int start = 0;
            int end = lineItems.size();
            for (int i = start; i < end; i++) {
                MetricItem metricItem = metricConfig.getLineData().get(i);
                legendItems.put(metricItem.getSignal(), metricItem);
                llLegend.addView(createLegend(metricItem, 2));
            }
        }

        // The right axis unit comes from the second line and the left from the first, matching the
        // axis each series uses in showData.
        if (metricConfig.isDoubleYAxis()) {
            tvRightUnit.setVisibility(View.VISIBLE);
            //这里是单位
            tvRightUnit.setText(metricConfig.getLineData().get(1).getUnit());
        }
        if (metricConfig.getLineData().size() > 0) {
            //这里是单位
            String unit = metricConfig.getLineData().get(0).getUnit();
            tvLeftUnit.setText(unit);
        }
        // setupChart runs before loadData, so axes, marker and gesture handling exist before any
        // data is set.
        setupChart();

        ic_reset.setOnClickListener(this);

        loadData();
    }

    private void showChart(IAxisValueFormatter xAxisValueFormatter, ArrayList<ILineDataSet> dataSets) {
        try {
            // A value text size of 0 hides per-point labels; the x formatter turns indices into
            // times. Any exception from the chart is printed.
            LineData lineData = new LineData(dataSets);
            lineData.setValueTextColor(Color.WHITE);
            lineData.setValueTextSize(0f);
            lineChart.getXAxis().setValueFormatter(xAxisValueFormatter);
            lineChart.setMaxVisibleValueCount(96);
            lineChart.setData(lineData);
            lineChart.animateX(1000);
            lineChart.invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //接收日期变化，重新初始化视图
    @Subscribe
    public void onChangeDate(ContentEvent event) {
        // The message is expected as yyyy-MM-dd, the pattern loadData and showData parse. The
        // containers are emptied because initView adds legends and radio buttons again.
        this.dateText = event.getMessage();
        llLegend.removeAllViews();
        rgLineGroup.removeAllViews();
        showItemDecoration = false;
        initView();
    }

    /**
     * 更新最大值显示
     */
    private void updateMaxValue(boolean flag, Map value, String name, String unit) {
        // flag true targets the today views; false targets the yesterday views, with the date one
        // day earlier. The first two characters of the series name are replaced by 最大, so a name
        // must have at least two characters.
        String output = StringUtils.formatDecimal(value.get("value"), 1);
        name = name.substring(2, name.length());
        name = "最大" + name;
        TextView textView, timeTextView;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parse(dateText));
        if (flag) {
            textView = tvTodayMax;
            timeTextView = tvTodayMaxTime;
        } else {
            textView = tvYestodayMax;
            timeTextView = tvYestodayMaxTime;
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        String date = DateUtil.format(calendar.getTime(), "M月d日");

        // Without a value only the date and name are shown and the time is hidden, which is how an
        // empty map clears the display.
        if(value!=null && value.get("value")!=null && value.get("value").toString().length()>0) {
            SpannableString sss = new SpannableString(date + name + ": " + output + " " + unit);
            timeTextView.setText((String) value.get("time"));
            timeTextView.setVisibility(View.VISIBLE);
            ForegroundColorSpan primarySpan = new ForegroundColorSpan(Color.rgb(20, 170, 255));
            // The span colors only the formatted number, starting after the date, the name and the
            // two characters of ": ". With a 4-character date and a 3-character name, it starts at
            // index 9 and runs for the output's length.
            sss.setSpan(primarySpan, date.length() + name.length() + 2, date.length() + name.length() + 2 + output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sss);
        }else{
            SpannableString sss = new SpannableString(date + name);
            timeTextView.setVisibility(View.GONE);
            textView.setText(sss);
        }
    }

    @Override
    public void onClick(View v) {
        // Zoom factors of 0 fall below the chart's minimum scale and are clamped, returning to the
        // unzoomed view. The reset button hides, and subscribers get the same BooleanEvent(false)
        // that onChartScale posts when zoomed out.
        if (v.getId() == R.id.ic_reset) {
            lineChart.zoom(0f, 0f, 0f, 0f);
            ic_reset.setVisibility(View.GONE);
            EventBus.getDefault().post(new BooleanEvent(false));
        }
    }

    private void setupChart() {
        // Only horizontal zoom and drag are allowed. The built-in legend is off because LegendView
        // rows replace it, and the right axis is enabled only for double-axis configs.
        lineChart.getDescription().setEnabled(false);
        // enable touch gestures
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationEnabled(false);
        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);

        // Uses the same clamped zoom as the reset button, so a rebuilt chart starts unzoomed.
        lineChart.zoom(0f, 0f, 0f, 0f);

        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(Color.TRANSPARENT);
        lineChart.setHighlightPerDragEnabled(false);

        lineChart.setExtraTopOffset(15f);
        lineChart.setExtraBottomOffset(15f);

        //无数据时的提示信息
        lineChart.setNoDataText("");
        lineChart.setPinchZoom(false);

        lineChart.setBackgroundColor(Color.TRANSPARENT);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.disableGridDashedLine();
        xAxis.setGridLineWidth(0f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#A0A0A0"));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        // The left axis line is drawn only when a right axis is also shown.
        leftAxis.setDrawAxisLine(metricConfig.isDoubleYAxis());
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setTextColor(Color.parseColor("#A0A0A0"));

        // Each Entry built in createLineDataSet carries its list of marker rows as its data
        // object.
        LineChartMarkerView mv = new LineChartMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(metricConfig.isDoubleYAxis());
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawTopYLabelEntry(true);
        rightAxis.setTextColor(Color.parseColor("#A0A0A0"));

        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                // While zoomed beyond scale 1, shows the reset button and posts
                // BooleanEvent(true); otherwise hides it and posts BooleanEvent(false), so
                // subscribers can follow the zoom state.
                if (lineChart.getScaleX() > 1) {
                    ic_reset.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new BooleanEvent(true));
                } else {
                    ic_reset.setVisibility(View.GONE);
                    EventBus.getDefault().post(new BooleanEvent(false));
                }
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
    }

    /**
     * Set once onCreateView has run initView; setUserVisibleHint checks it because the hint can
     * arrive before views are bound.
     */
    private boolean viewCreated = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super inflates the layout passed by the constructor; initView needs those bound views
        // and the arguments read in onCreate.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        viewCreated = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after creation, both requests are sent again.
        if (isVisibleToUser) {
            if (viewCreated) {
                loadData();
            }
        }
    }
}
